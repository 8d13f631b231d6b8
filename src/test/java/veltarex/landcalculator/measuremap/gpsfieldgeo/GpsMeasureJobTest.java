package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.canvas.CanvasFragment;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.MapMeasureJobTest.*;

/** Measuring by GPS, points walked from location updates, then ended. */
public class GpsMeasureJobTest extends AppTest {

    static void walkTo(LocationManager manager, LatLng at) {
        // More than a second passes before each fix, as between points on a real walk.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at.latitude);
        location.setLongitude(at.longitude);
        location.setTime(System.currentTimeMillis());
        // Android treats a Location without a time and an elapsed-realtime stamp as incomplete.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    @Test
    public void walksPointsFromLocationUpdatesAndEndsTheMeasurement() {
        MainActivity activity = launch();
        CanvasFragment f = openMap(activity);
        // Opening the map asks for fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        f.rootView.findViewById(R.id.gps_button).performClick();
        // Without the permission, the GPS button only shows a toast and measuring does not start.
        assertEquals("Location permission is needed", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isMeasuring);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting in Robolectric does not call back the activity, so the result is delivered by
        // hand.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        f.rootView.findViewById(R.id.gps_button).performClick();
        assertTrue(f.isMeasuring);

        LocationManager manager = activity.getSystemService(LocationManager.class);
        List<LatLng> walk = Arrays.asList(new LatLng(48.8584, 2.2945), new LatLng(48.8584, 2.2952), new LatLng(48.8589, 2.2952));
        for (LatLng at : walk) walkTo(manager, at);
        assertEquals(3, f.currentLayer.getPointCount());
        // The last fix is shown in LatLng's own toString form.
        assertEquals(walk.get(2).toString(), f.pointLatLngText.getText().toString());

        f.rootView.findViewById(R.id.stop_button).performClick();
        // Stop asks for confirmation before GPS measuring ends.
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(end.isShowing());
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(f.isMeasuring);
        draw(f);
        // computeArea closes the ring itself, so the three walked points are enough.
        assertEquals(SphericalUtil.computeArea(walk), number(f.areaText), 0.006);
        assertEquals(closedLength(walk), number(f.perimeterText), 0.006);

        // Once measuring has ended, new fixes add no points.
        walkTo(manager, new LatLng(48.8600, 2.2960));
        assertEquals(3, f.currentLayer.getPointCount());
    }
}
