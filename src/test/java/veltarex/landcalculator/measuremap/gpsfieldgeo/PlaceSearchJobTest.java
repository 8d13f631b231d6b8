package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.UnitsJobTest.*;

/** A place picked in Places Autocomplete, and the server's searchPlace through PlaceSearchPopup, move the map. */
public class PlaceSearchJobTest extends AppTest {

    /**
     * The result carries only "lat" and "lng" extras, so the asserts below hold only if the
     * activity reads those keys.
     */
    @Test
    public void autocompletePlaceGetsAMarkerAndTheCamera() throws Exception {
        MainActivity activity = mapMode();
        shadowOf(activity).clickMenuItem(R.id.action_searchmap);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The search item must start its screen for a result with request code 1231, or the result
        // fed back below does not match.
        assertEquals(1231, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("lat", 48.8584).putExtra("lng", 2.2945));
        idle();
        assertEquals(new LatLng(48.8584, 2.2945), GoogleMapView.googleMap.getCameraPosition().target);
        assertEquals(15f, GoogleMapView.googleMap.getCameraPosition().zoom, 0f);
        // The list compare also fails on an extra marker, so the picked place must be the only one
        // marked.
        assertEquals(List.of(new LatLng(48.8584, 2.2945)), markers());
    }

    @Test
    public void serverSearchListsStoredAreasAndMovesTheMap() throws Exception {
        // Two names contain "olive" and one does not; the lowercase query must still find both
        // capitalised names, which gives exactly two rows.
        store("Olive grove", 37.0, 22.0);
        store("Olive farm", 37.5, 22.5);
        store("Wheat field", 37.2, 22.2);
        MainActivity activity = mapMode();
        // "custom" sends the search item to the server popup instead of Autocomplete, so it must
        // be set before the menu click.
        MyApplication.editor.putString("search_api", "custom").commit();
        shadowOf(activity).clickMenuItem(R.id.action_searchmap);
        idle();
        View popup = topWindow(activity);
        ((EditText) popup.findViewById(R.id.search_et)).setText("olive");
        popup.findViewById(R.id.search_button).performClick();
        RecyclerView list = popup.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is "Olive farm", so results keep store order; clicking the second row shows the
        // camera follows the clicked row, not the first.
        View second = row(list, 1);
        assertEquals("Olive farm", ((TextView) second.findViewById(R.id.place_title)).getText().toString());
        second.performClick();
        idle();
        assertEquals(new LatLng(37.5, 22.5), GoogleMapView.googleMap.getCameraPosition().target);
        assertEquals(List.of(new LatLng(37.5, 22.5)), markers());
        // Picking a row also dismisses the popup.
        assertFalse(popup.isAttachedToWindow());

        // a failing server is reported
        answerEveryRequest(500, "");
        shadowOf(activity).clickMenuItem(R.id.action_searchmap);
        idle();
        View again = topWindow(activity);
        ((EditText) again.findViewById(R.id.search_et)).setText("olive");
        again.findViewById(R.id.search_button).performClick();
        waitFor(() -> "failed:HTTP 500".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Switches to the map page and waits, because GoogleMapView.googleMap stays null until the map
     * is ready.
     */
    static MainActivity mapMode() {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        drawer(activity, R.id.nav_map);
        waitFor(() -> GoogleMapView.googleMap != null);
        return activity;
    }

    /**
     * Saves an area on the server under uid "someone", with the name and the JSON URL-encoded as
     * query values.
     */
    static void store(String name, double lat, double lng) throws Exception {
        String json = "{\"name\":\"" + name + "\",\"latitude\":" + lat + ",\"longitude\":" + lng + "}";
        get("saveAreaData?uid=someone&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8)
                + "&json=" + URLEncoder.encode(json, StandardCharsets.UTF_8));
    }

    /** The markers on the stand-in map (it keeps them as overlays; its snapshot draws nothing without native graphics). */
    static List<LatLng> markers() throws Exception {
        // The map has no public marker list, so its private "overlays" field is read by
        // reflection; if the field is renamed, NoSuchFieldException is thrown.
        Field overlays = GoogleMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        List<LatLng> positions = new ArrayList<>();
        for (Object overlay : (List<?>) overlays.get(GoogleMapView.googleMap)) {
            if (overlay instanceof Marker) positions.add(((Marker) overlay).getPosition());
        }
        return positions;
    }
}
