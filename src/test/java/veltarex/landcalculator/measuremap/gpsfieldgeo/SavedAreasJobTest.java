package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.canvas.CanvasFragment;
import app.canvas.HistoryFragment;
import io.objectbox.Box;
import storage.ObjectBoxStore;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.MapMeasureJobTest.*;

/** Save a measurement, list, search, open and delete it (in the store and on the server). */
public class SavedAreasJobTest extends AppTest {

    /**
     * Depth-first search for the EditText whose hint equals the given text; returns null when none
     * matches.
     */
    static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /** The Save button and its dialog; the user is signed in, so the area goes to the server too. */
    static AreaData save(CanvasFragment f, String title, String description) {
        // Setting Uid before the click makes this save count as signed in, so it also goes to the
        // server.
        MyApplication.editor.putString("Uid", "user-ja").commit();
        f.rootView.findViewById(R.id.save_button).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A first OK with a blank title is refused with a toast, and the dialog stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Map Title cannot be Blank", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        field(dialog.getWindow().getDecorView(), "Title").setText(title);
        field(dialog.getWindow().getDecorView(), "Description").setText(description);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // get(0) holds only when the store had no area before this save.
        return ObjectBoxStore.boxStore.boxFor(AreaData.class).getAll().get(0);
    }

    /**
     * Returns the server's JSON for a data_id, or null on any non-200 status; the delete check
     * relies on that null.
     */
    static String server(String dataId) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "areaData?d=" + dataId).openConnection();
        if (connection.getResponseCode() != 200) return null;
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void savesListsSearchesOpensAndDeletesAMeasurement() throws Exception {
        MainActivity activity = launch();
        CanvasFragment f = openMap(activity);
        measure(f, R.id.area_measure, TRIANGLE);
        AreaData saved = save(f, "North field", "wheat");
        draw(f);
        assertFalse(f.isMeasuring);
        // Area and perimeter text are kept to compare with the reopened copy.
        String area = f.areaText.getText() + " " + f.perimeterText.getText();
        assertEquals("North field", saved.name);
        assertEquals("wheat", saved.description);
        assertTrue(saved.synced);
        // synced and the server copy together show the save reached the server under its data_id.
        assertTrue(server(saved.data_id).contains("\"name\":\"North field\""));

        assertTrue(activity.navigationView.getMenu().performIdentifierAction(R.id.nav_history, 0));
        frames();
        RecyclerView list = (RecyclerView) StartJobTest.shown(activity).getView();
        View row = row(list, R.id.area_name, "North field");
        assertEquals("wheat", ((android.widget.TextView) row.findViewById(R.id.area_description)).getText().toString());

        assertTrue(activity.searchItem.isVisible());
        activity.searchView.setIconified(false);
        // "barley" matches nothing, while "NORTH" in capitals still matches, so the filter ignores
        // case.
        activity.searchView.setQuery("barley", false);
        assertEquals(0, ((HistoryFragment) StartJobTest.shown(activity)).adapter.getItemCount());
        activity.searchView.setQuery("NORTH", false);
        frames();
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, R.id.area_name, "North field").performClick();
        frames();
        CanvasFragment opened = (CanvasFragment) StartJobTest.shown(activity);
        assertTrue(opened.isMapMode());
        assertEquals("North field", opened.currentArea.name);
        draw(opened);
        // The reopened area must show the same area and perimeter text as when it was measured.
        assertEquals(area, opened.areaText.getText() + " " + opened.perimeterText.getText());
        assertTrue(activity.deleteItem.isVisible());

        // Confirming the delete removes the area from the store and the server, and clears
        // currentArea.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Box<AreaData> box = ObjectBoxStore.boxStore.boxFor(AreaData.class);
        assertEquals(0, box.count());
        assertNull(server(saved.data_id));
        assertNull(opened.currentArea);
    }
}
