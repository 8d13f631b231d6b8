package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.canvas.CanvasFragment;
import app.dialogs.UnitsDialog;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Splitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Measuring on the map by taps; editing points, layers, split and distance mode. */
public class MapMeasureJobTest extends AppTest {
    /**
     * Screen x,y pairs in pixels: a right triangle with legs of 140 and 70 px.
     */
    static final float[] TRIANGLE = {60, 230, 200, 230, 60, 300};

    static MainActivity launch() {
        return startMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Drawer → "Measure on map"; the user pans the map over a field. */
    static CanvasFragment openMap(MainActivity activity) {
        assertTrue(activity.navigationView.getMenu().performIdentifierAction(R.id.nav_map, 0));
        frames();
        // Screen pixels turn into ground points through this camera, so it must not move between
        // the taps and onMap.
        GoogleMapView.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.8584, 2.2945), 19));
        return (CanvasFragment) StartJobTest.shown(activity);
    }

    static void frames() {
        idle();
        // The extra 400 ms runs callbacks posted with a delay, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** What the screen shows after the next frame. */
    static void draw(CanvasFragment f) {
        // Drawing onto an offscreen bitmap runs onDraw, and some texts are only updated there.
        f.rootView.draw(new Canvas(Bitmap.createBitmap(f.rootView.getWidth(), f.rootView.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void touch(CanvasFragment f, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, so DOWN and UP form a tap with no movement.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        f.rootView.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(CanvasFragment f, float x, float y) {
        int top = f.controlsLayout.getWidth(); // GoogleMapView leaves this band to the controls
        // A tap on the controls would hit a button and never reach the map.
        assertFalse("tap in the controls band", y >= top && y <= top + f.controlsLayout.getHeight());
        touch(f, MotionEvent.ACTION_DOWN, x, y);
        touch(f, MotionEvent.ACTION_UP, x, y);
        frames();
        draw(f);
    }

    /** The Measure button, the measure type (R.id.area_measure or distance_measure), then taps. */
    static void measure(CanvasFragment f, int type, float... xy) {
        f.rootView.findViewById(R.id.buttons_button).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(type).performClick();
        // Coordinates come in x,y pairs; an odd count throws on the last index.
        for (int i = 0; i < xy.length; i += 2) tap(f, xy[i], xy[i + 1]);
    }

    static void click(CanvasFragment f, int id) {
        f.rootView.findViewById(id).performClick();
        frames();
        draw(f);
    }

    static List<LatLng> onMap(float... xy) {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2)
            points.add(GoogleMapView.googleMap.getProjection().fromScreenLocation(new Point(Math.round(xy[i]), Math.round(xy[i + 1]))));
        return points;
    }

    static double closedLength(List<LatLng> points) {
        List<LatLng> ring = new ArrayList<>(points);
        // Repeats the first point so the perimeter includes the closing edge.
        ring.add(points.get(0));
        return SphericalUtil.computeLength(ring);
    }

    /** The number in "Area: 441.23 m²". */
    static double number(TextView text) {
        // The value is taken as the second space-separated word, so a label or number with another
        // space would break this.
        return Double.parseDouble(text.getText().toString().split(" ")[1]);
    }

    static View row(RecyclerView list, int textId, String text) {
        // Only the rows currently laid out are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " among " + list.getChildCount());
    }

    @Test
    public void tapsPointsAndShowsAreaAndPerimeterInTheChosenUnits() {
        MainActivity activity = launch();
        CanvasFragment f = openMap(activity);
        measure(f, R.id.area_measure, TRIANGLE);
        assertEquals(3, f.currentLayer.getPointCount());
        click(f, R.id.stop_button);
        List<LatLng> field = onMap(TRIANGLE);
        assertEquals("Area: " + f.areaText.getText(), SphericalUtil.computeArea(field), number(f.areaText), 0.006);
        assertTrue(f.areaText.getText().toString().endsWith(" m\u00b2"));
        assertEquals(closedLength(field), number(f.perimeterText), 0.006);

        shadowOf(activity).clickMenuItem(R.id.change_areaunits);
        UnitsDialog units = (UnitsDialog) ShadowDialog.getLatestDialog();
        frames();
        row(units.recyclerView, R.id.unit_name, "Sq. Yard").performClick();
        frames();
        draw(f);
        assertFalse(units.isShowing());
        // One square yard is exactly 0.83612736 m², that is 0.9144².
        assertEquals(SphericalUtil.computeArea(field) / 0.83612736, number(f.areaText), 0.006);
        assertTrue(f.areaText.getText().toString().endsWith(" yd\u00b2"));
    }

    @Test
    public void measuringScreenIsRecreatedAfterARotation() {
        assumeStore();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        openMap(controller.get());
        // Recreating stands for a rotation; the map screen must be shown again afterwards.
        controller.recreate();
        frames();
        assertNotNull(StartJobTest.shown(controller.get()));
    }

    @Test
    public void splitsAPolygonThenMeasuresADistanceInASecondLayer() {
        CanvasFragment f = openMap(launch());
        // A 120 × 100 px rectangle.
        float[] square = {60, 220, 180, 220, 180, 320, 60, 320};
        measure(f, R.id.area_measure, square);
        click(f, R.id.stop_button);
        double whole = SphericalUtil.computeArea(onMap(square));
        assertEquals(whole, number(f.areaText), 0.006);

        click(f, R.id.split_button);
        // The split runs corner to corner, so each half must hold half the area.
        tap(f, 60, 220);
        tap(f, 180, 320);
        click(f, R.id.stop_button);
        Splitter split = f.currentLayer.splitter;
        assertNotNull(split.polyA);
        assertEquals(whole / 2, split.polyA.area, 0.01);
        assertEquals(whole / 2, split.polyB.area, 0.01);

        // A distance measure goes into a new layer, not the split polygon.
        measure(f, R.id.distance_measure, 60, 240, 200, 240);
        assertEquals(2, f.layers.size());
        // Distance mode hides the area and shows the length in the perimeter text.
        assertEquals(View.GONE, f.areaText.getVisibility());
        assertTrue(f.perimeterText.getText().toString().startsWith("Distance: "));
        assertEquals(SphericalUtil.computeLength(onMap(60, 240, 200, 240)), number(f.perimeterText), 0.006);

        frames();
        assertEquals(2, f.layersList.getChildCount());
        // Tapping the first layer makes it current again and brings its area back.
        f.layersList.getChildAt(0).performClick();
        draw(f);
        assertSame(f.layers.get(0), f.currentLayer);
        assertEquals(View.VISIBLE, f.areaText.getVisibility());
        assertEquals(whole, number(f.areaText), 0.006);
    }
}
