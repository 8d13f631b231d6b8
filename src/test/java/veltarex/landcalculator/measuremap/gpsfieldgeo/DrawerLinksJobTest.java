package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.UnitsJobTest.*;

/** The drawer's links start their intents; the map type items switch the map and keep the choice. */
public class DrawerLinksJobTest extends AppTest {
    /**
     * The share text, the store link and the settings Uri are all built from this package name.
     */
    static final String PACKAGE = "veltarex.landcalculator.measuremap.gpsfieldgeo";

    @Test
    public void drawerLinksStartTheirIntents() {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        // Share needs this permission first; without it the drawer asks for it instead.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Intent chooser = link(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the share text is fixed; any wording before the store link may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + PACKAGE));

        assertEquals("market://details?id=" + PACKAGE, link(activity, R.id.nav_rateus).getDataString());
        assertEquals("https://api.whatsapp.com/send?phone=+910000000000", link(activity, R.id.nav_help).getDataString());
        assertEquals("https://www.youtube.com/playlist?list=PLAYLIST_ID", link(activity, R.id.nav_tutorials).getDataString());
        Intent instagram = link(activity, R.id.nav_instagram);
        assertEquals("http://instagram.com/_u/sampledevchannel", instagram.getDataString());
        // The package is set so the link opens in that app rather than in a browser.
        assertEquals("com.instagram.android", instagram.getPackage());
        Intent settings = link(activity, R.id.nav_setting);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + PACKAGE, settings.getDataString());
    }

    @Test
    public void shareWithoutStoragePermissionAsksForIt() {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        // A permission request is recorded as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", link(activity, R.id.nav_share).getAction());
        // The request code must match the one the activity checks in its permission callback.
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void mapTypeItemsSwitchTheMapAndKeepTheChoice() {
        MainActivity activity = PlaceSearchJobTest.mapMode();
        assertTrue(activity.mapTypeSatelliteItem.isVisible());
        // The map starts as hybrid, GoogleMap's MAP_TYPE_HYBRID (4).
        assertEquals(4, GoogleMapView.googleMap.getMapType());
        // Each pair is a menu item and the GoogleMap MAP_TYPE constant it must set.
        int[][] choices = {{R.id.map_type_satellite, 2}, {R.id.map_type_normal, 1}, {R.id.map_type_hybrid, 4}, {R.id.map_type_terrain, 3}};
        for (int[] choice : choices) {
            shadowOf(activity).clickMenuItem(choice[0]);
            assertEquals(choice[1], GoogleMapView.googleMap.getMapType());
            // Every switch is written to preferences at once, not only when leaving the map.
            assertEquals(choice[1], MyApplication.preferences.getInt("map_type", 0));
        }
        GoogleMap first = GoogleMapView.googleMap;
        drawer(activity, R.id.nav_dashboard);
        drawer(activity, R.id.nav_map);
        // Leaving and reopening the map builds a new GoogleMap, so the test waits until the
        // reference differs from the old one.
        waitFor(() -> GoogleMapView.googleMap != null && GoogleMapView.googleMap != first);
        // The new map starts as terrain (3), the last choice saved.
        assertEquals(3, GoogleMapView.googleMap.getMapType());
    }

    static Intent link(MainActivity activity, int item) {
        drawer(activity, item);
        // Taking the next started activity also removes it, so each call returns its own link's
        // intent.
        return shadowOf(activity).getNextStartedActivity();
    }
}
