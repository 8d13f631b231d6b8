package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.canvas.CanvasFragment;
import app.geo.AreaUtils;
import app.dialogs.AddUnitDialog;
import app.dialogs.UnitsDialog;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Area and distance units chosen through the toolbar dialogs, filtered, and a custom unit saved through the server. */
public class UnitsJobTest extends AppTest {

    @Test
    public void chooseFilterAndAddUnits() throws Exception {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        drawer(activity, R.id.nav_home);
        // Units arrive after start, so the dialogs are opened only once some are kept.
        waitFor(() -> UnitsManager.box.count() > 0);
        CanvasFragment canvas = (CanvasFragment) activity.currentFragment;

        UnitsDialog area = open(activity, R.id.change_areaunits);
        assertEquals("AREA UNITS", area.titleView.getText().toString());
        // The filter "hectare" leaves exactly one row.
        area.searchField.setText("hectare");
        assertEquals(1, area.adapter.getItemCount());
        row(area.recyclerView, 0).performClick();
        idle();
        // Choosing the unit stores its id, "8", as the area unit.
        assertEquals("8", MyApplication.getUnitArea());
        assertFalse(area.isShowing());
        // Nothing is measured yet, so the text shows 0 in the new unit's symbol.
        assertEquals("Area: 0 ha", canvas.areaText.getText().toString());

        UnitsDialog distance = open(activity, R.id.change_distanceunits);
        assertEquals("DISTANCE UNITS", distance.titleView.getText().toString());
        distance.searchField.setText("kilo");
        row(distance.recyclerView, 0).performClick();
        idle();
        assertEquals("60", MyApplication.getUnitDistance());
        assertEquals("Perimeter: 0 km", canvas.perimeterText.getText().toString());

        // a custom unit: 1 bg = 2500 m², saved on the server, then kept and listed here
        UnitsDialog before = open(activity, R.id.change_areaunits);
        before.addButton.performClick();
        AddUnitDialog add = (AddUnitDialog) ShadowDialog.getLatestDialog();
        add.nameInput.setText("Bigha");
        add.symbolInput.setText("bg");
        add.factorInput.setText("2500");
        add.conversionUnitInput.performClick();
        idle();
        // The conversion unit is picked in a popup window, not a dialog, so it is found as the top
        // window.
        View popup = topWindow(activity);
        ((android.widget.EditText) popup.findViewById(R.id.search_et)).setText("sq. meter");
        row(popup.findViewById(R.id.list), 0).performClick();
        assertEquals("Sq. Meter", add.conversionUnitInput.getText().toString());
        assertEquals("1 bg = 2500 Sq. Meter", add.conversionInfo.getText().toString());
        add.saveButton.performClick();
        waitFor(() -> !add.isShowing());
        assertFalse(before.isShowing());
        String id = add.newUnit.getUnitId();
        // area_unit_ids is a comma-terminated list of custom ids, so after one add it reads "id,".
        assertEquals(id + ",", MyApplication.preferences.getString("area_unit_ids", ""));
        assertTrue(get("fetchUnits?Type=AREA&Search=Bigha&uid=").contains("\"unit_id\":\"" + id + "\""));

        UnitsDialog after = open(activity, R.id.change_areaunits);
        after.searchField.setText("bigha");
        assertEquals(1, after.adapter.getItemCount());
        row(after.recyclerView, 0).performClick();
        idle();
        assertEquals(id, MyApplication.getUnitArea());
        assertEquals("Area: 0 bg", canvas.areaText.getText().toString());
    }

    @Test
    public void addingAUnitNeedsItsConversionUnitAndTheServer() throws Exception {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> UnitsManager.box.count() > 0);
        open(activity, R.id.change_distanceunits).addButton.performClick();
        AddUnitDialog add = (AddUnitDialog) ShadowDialog.getLatestDialog();
        add.nameInput.setText("Pace");
        // With only a name, save is refused with "Required" on the conversion field, and no
        // request starts (saving stays false).
        add.saveButton.performClick();
        idle();
        assertTrue(add.isShowing());
        assertEquals("Required", add.conversionUnitLayout.getError().toString());
        assertFalse(add.saving);

        add.conversionUnitInput.performClick();
        idle();
        row(topWindow(activity).findViewById(R.id.list), 0).performClick();
        // Requests fail only from here on, so the pick above is unaffected.
        answerEveryRequest(500, "");
        add.saveButton.performClick();
        // A failed save clears saving, keeps the dialog open and shows the HTTP status.
        waitFor(() -> !add.saving);
        assertTrue(add.isShowing());
        assertEquals("Something went wrong...Error message: HTTP 500", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void defaultUnitsBeforeTheFirstFetchConvertSquareMetres() {
        assumeStore();
        // a fresh install: no units kept yet, none fetched
        UnitsManager.box.removeAll();
        UnitsManager.instance = null;
        MyApplication.setUnitArea("6");
        // 1 m² is about 10.7639 ft², shown with two decimals as 10.76; with "4", 2,500,000 m²
        // shows as 2.5 km².
        assertEquals("10.76 ft\u00b2", AreaUtils.formatDefaultUnit(1));
        MyApplication.setUnitArea("4");
        assertEquals("2.5 km\u00b2", AreaUtils.formatDefaultUnit(2500000));
    }

    /**
     * Opens a units dialog from the toolbar and returns it, relying on it being the latest dialog.
     */
    static UnitsDialog open(MainActivity activity, int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        idle();
        return (UnitsDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Selects a drawer item through the listener directly, without opening the drawer.
     */
    static void drawer(MainActivity activity, int item) {
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(item));
        idle();
    }

    /**
     * A RecyclerView binds no rows before layout, so it is laid out at 1080 by 1920 first; a
     * position that is not bound gives no holder, and .itemView throws NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The last view added to the window manager, which is a popup when one is open.
     */
    static View topWindow(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /**
     * Reads a backend path as UTF-8; an error status throws IOException.
     */
    static String get(String path) throws Exception {
        try (InputStream in = new URL(backend.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs idle() up to 100 times until done holds, then checks once more and fails with "timed
     * out".
     */
    static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
