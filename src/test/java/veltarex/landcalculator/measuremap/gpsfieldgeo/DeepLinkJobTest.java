package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.canvas.CanvasFragment;
import app.canvas.DashboardFragment;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

import static org.junit.Assert.*;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.UnitsJobTest.*;

/** A geo: link opens the map there; a share link fetches the stored area and opens it. */
public class DeepLinkJobTest extends AppTest {
    /**
     * The share id is appended straight after "d=".
     */
    static final String SHARE = "https://share.example/veltarex/global/openMap?d=";

    @Test
    public void geoLinkOpensTheMapThere() throws Exception {
        MainActivity activity = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:48.8584,2.2945?q=Eiffel+Tower")));
        // The map is created asynchronously, so the camera can only be read once it exists.
        waitFor(() -> GoogleMapView.googleMap != null);
        assertTrue(((CanvasFragment) activity.currentFragment).isMapMode());
        assertEquals(new LatLng(48.8584, 2.2945), GoogleMapView.googleMap.getCameraPosition().target);
        // A geo link opens at zoom 18 whatever the query text says.
        assertEquals(18f, GoogleMapView.googleMap.getCameraPosition().zoom, 0f);
        // It also sets exactly one marker, on the linked point.
        assertEquals(java.util.List.of(new LatLng(48.8584, 2.2945)), PlaceSearchJobTest.markers());
    }

    @Test
    public void shareLinkOpensTheStoredArea() throws Exception {
        String json = "{\"name\":\"Vineyard\",\"drawing_mode\":\"map_mode\",\"latitude\":44.1,\"longitude\":4.8,\"map_zoom\":17,"
                + "\"layers\":[{\"name\":\"Rows\",\"color\":\"#55FFEB3B\",\"currentPointsList\":[{\"x\":44.1,\"y\":4.8},{\"x\":44.101,\"y\":4.8},{\"x\":44.101,\"y\":4.801}]}]}";
        // The JSON holds quotes, braces and colons, so it is URL-encoded, and the returned string
        // serves as the share id.
        String id = get("saveAreaData?uid=owner&type=map_mode&name=Vineyard&json=" + URLEncoder.encode(json, StandardCharsets.UTF_8));
        MainActivity activity = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse(SHARE + id)));
        waitFor(() -> activity.currentFragment instanceof CanvasFragment && GoogleMapView.googleMap != null);
        CanvasFragment canvas = (CanvasFragment) activity.currentFragment;
        assertEquals("Vineyard", canvas.currentArea.name);
        // The area loaded from a share link keeps the share id as its data_id.
        assertEquals(id, canvas.currentArea.data_id);
        assertEquals(3, canvas.currentLayer.getPointCount());
        assertEquals(new LatLng(44.1, 4.8), GoogleMapView.googleMap.getCameraPosition().target);
        assertEquals(17f, GoogleMapView.googleMap.getCameraPosition().zoom, 0f);
    }

    @Test
    public void emptyOrMissingShareIdGoesToTheDashboardAndAnUnknownOneToAnEmptyMap() {
        // With nothing after "d=", the dashboard opens at once.
        MainActivity empty = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse(SHARE)));
        assertTrue(empty.currentFragment instanceof DashboardFragment);
        // With no "d" parameter at all, the dashboard opens only after the looper runs.
        MainActivity missing = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse(SHARE.replace("?d=", ""))));
        idle();
        assertTrue(missing.currentFragment instanceof DashboardFragment);
        // the stand-in answers 404 for an unknown id; AreaCallback.onResponse opens the map with the empty body
        MainActivity unknown = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse(SHARE + "no-such-area")));
        // The fetch is asynchronous, so the test waits for whichever fragment it opens.
        waitFor(() -> unknown.currentFragment != null);
        assertTrue(((CanvasFragment) unknown.currentFragment).isMapMode());
        // An unknown id still opens the map, but with no area loaded.
        assertNull(((CanvasFragment) unknown.currentFragment).currentArea);
    }
}
