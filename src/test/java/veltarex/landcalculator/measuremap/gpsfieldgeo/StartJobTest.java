package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.canvas.CanvasFragment;
import app.canvas.DashboardFragment;
import app.canvas.HistoryFragment;
import app.dialogs.UnitsDialog;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app starts on the dashboard; a tile, the drawer and the toolbar menu work. */
public class StartJobTest extends AppTest {

    /**
     * The fragment now in content_frame, or null when there is none.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void startsOnTheDashboardAndNavigates() {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The tests rely on the app's own Application class and its static preferences.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(shown(activity) instanceof DashboardFragment);
        TextView saved = shown(activity).getView().findViewById(R.id.saved_view);
        assertEquals("Saved measurements", saved.getText().toString());
        assertNotNull(shown(activity).getView().findViewById(R.id.map_view));

        saved.performClick();
        idle();
        assertTrue(shown(activity) instanceof HistoryFragment);

        activity.drawerLayout.openDrawer(GravityCompat.START);
        idle();
        // performIdentifierAction returns true only when the item is handled, and the drawer must
        // then be closed.
        assertTrue(activity.navigationView.getMenu().performIdentifierAction(R.id.nav_map, 0));
        idle();
        assertTrue(shown(activity) instanceof CanvasFragment && ((CanvasFragment) shown(activity)).isMapMode());
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(activity.mapTypeSatelliteItem.isVisible());

        shadowOf(activity).clickMenuItem(R.id.map_type_satellite);
        // 2 is GoogleMap.MAP_TYPE_SATELLITE; it is also stored under "map_type" so it outlasts the
        // screen.
        assertEquals(2, GoogleMapView.googleMap.getMapType());
        assertEquals(2, MyApplication.preferences.getInt("map_type", 0));

        shadowOf(activity).clickMenuItem(R.id.change_areaunits);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnitsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
