package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import veltarex.landcalculator.measuremap.gpsfieldgeo.AppTest;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.PointsFigure.State;

import static org.junit.Assert.*;

/** Measuring a layer by taps, on the canvas and on the map; editing points; splitting. */
public class MeasurementRulesTest extends AppTest {
    private final Matrix identity = new Matrix();
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));

    @Before
    public void canvasModeAtScaleOne() {
        // The map, ForceCalculation and the scale are static and would leak between tests. A null
        // map means canvas mode, and 50 gives scale 1.
        PointsFigure.map = null;
        PointsFigure.ForceCalculation = true;
        new AreaData().setScale(50);
    }

    @After
    public void noMap() {
        PointsFigure.map = null;
    }

    private LayerManager tap(Matrix draw, Matrix inverse, boolean distance, float... xy) {
        LayerManager layer = new LayerManager(RuntimeEnvironment.getApplication(), draw, inverse);
        layer.isDistanceType = distance;
        // Every tap must be accepted. A double tap on the first point ends input: a polygon goes
        // to EDITING_POLYGON, while a distance line stays CREATING_LINE.
        for (int i = 0; i < xy.length; i += 2) assertTrue(layer.handleSingleTap(xy[i], xy[i + 1]));
        layer.handleDoubleTap(xy[0], xy[1]);
        return layer;
    }

    private LayerManager square(float side) {
        LayerManager layer = tap(identity, identity, false, 0, 0, side, 0, side, side, 0, side);
        // Area and perimeter are read only after draw, which computes them.
        layer.draw(canvas, identity, null, true);
        return layer;
    }

    @Test
    public void canvasPolygonAreaAndPerimeterFollowTheScale() {
        LayerManager layer = tap(identity, identity, false, 0, 0, 10, 0, 10, 10, 0, 10);
        assertEquals(State.EDITING_POLYGON, layer.currentState);
        // The scale is changed after the taps and still applies at draw: at 2, the 10-unit side is
        // 20, giving area 400 and perimeter 80.
        new AreaData().setScale(100);
        layer.draw(canvas, identity, null, true);
        assertEquals(400, layer.area, 1e-3);
        assertEquals(80, layer.perimeter, 1e-3);
    }

    @Test
    public void distanceLineStaysOpenAndSumsItsSegments() {
        LayerManager line = tap(identity, identity, true, 0, 0, 3, 4, 3, 10);
        assertEquals(State.CREATING_LINE, line.currentState);
        line.draw(canvas, identity, null, true);
        // 5 for (0,0)-(3,4) plus 6 for (3,4)-(3,10). There is no closing segment back to the
        // start.
        assertEquals(11, line.perimeter, 1e-6);
    }

    @Test
    public void mapPolygonAreaAndPerimeterAreGeodesic() {
        GoogleMap map = new GoogleMap(new View(RuntimeEnvironment.getApplication()));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0.0005, 0.0005), 21));
        PointsFigure.map = map;
        float[] xy = new float[8];
        List<LatLng> corners = Arrays.asList(new LatLng(0, 0), new LatLng(0, 0.001), new LatLng(0.001, 0.001), new LatLng(0.001, 0));
        for (int i = 0; i < 4; i++) {
            // The taps are the corners passed through the map's own projection, so they lead back
            // to those LatLngs.
            android.graphics.Point screen = map.getProjection().toScreenLocation(corners.get(i));
            xy[2 * i] = screen.x;
            xy[2 * i + 1] = screen.y;
        }
        LayerManager layer = tap(identity, identity, false, xy);
        layer.draw(canvas, identity, map, true);
        // a square of 0.001 degrees on the equator: 111.2 m a side
        assertEquals(12364, layer.area, 124);
        assertEquals(444.8, layer.perimeter, 4.5);
    }

    @Test
    public void screenPointInPolygonUsesTheDrawMatrixAndTheConcaveOutline() {
        Matrix draw = new Matrix();
        draw.setScale(2, 2);
        draw.postTranslate(100, 100);
        Matrix inverse = new Matrix();
        draw.invert(inverse);
        // an L: model (0,0) (20,0) (20,10) (10,10) (10,20) (0,20)
        LayerManager layer = tap(draw, inverse, false, 100, 100, 140, 100, 140, 120, 120, 120, 120, 140, 100, 140);
        // On screen, x = 2·model + 100. (110,130) is model (5,15), inside the lower leg of the L.
        assertTrue(layer.isScreenPointOnPolygon(110, 130));
        // Model (15,15) lies inside the bounding box but in the notch of the L, so it is outside.
        assertFalse(layer.isScreenPointOnPolygon(130, 130));
        assertFalse(layer.isScreenPointOnPolygon(20, 20));
        layer.hide();
        // A hidden layer never reports a hit, even inside.
        assertFalse(layer.isScreenPointOnPolygon(110, 110));
    }

    @Test
    public void pointsAreInsertedMovedAndDeletedByTouch() {
        LayerManager layer = square(200);
        // A touch 2 px off the middle of edge (0,0)-(200,0) inserts a new vertex at index 1.
        assertTrue(layer.onTouchDown(100, 2));
        assertEquals(5, layer.getPointCount());
        Point inserted = layer.currentPointsList.get(1);
        assertEquals(100, inserted.x, 1e-6);
        assertTrue(layer.onDragMarker(0, 30));
        assertTrue(layer.commitPointUpdate());
        assertEquals(30, inserted.y, 1e-3);
        layer.draw(canvas, identity, null, true);
        // A touch just inside the delete button, as placed by the last draw, removes the inserted
        // point.
        assertTrue(layer.onTouchDown(layer.deleteButton.x + 1, layer.deleteButton.y + 1));
        assertEquals(4, layer.getPointCount());
        assertFalse(layer.currentPointsList.contains(inserted));
    }

    /** As CanvasFragment.startSplit, then touches a vertex, taps a free point, touches another vertex. */
    private Splitter split(LayerManager layer, int fromVertex, int toVertex) {
        Splitter splitter = new Splitter(layer);
        splitter.setPolygon(layer);
        splitter.updateState();
        layer.splitter = splitter;
        layer.getSplitters().add(splitter);
        layer.currentState = State.CREATING_SPLITTER_LINE;
        Point from = layer.currentPointsList.get(fromVertex), to = layer.currentPointsList.get(toVertex);
        // The line must start on a vertex. The free tap at (50,150) adds a bend point, and only
        // touching a second vertex ends it.
        assertTrue(layer.onTouchDown((float) from.x, (float) from.y));
        assertTrue(layer.handleSingleTap(50, 150));
        assertEquals(State.CREATING_SPLITTER_LINE, layer.currentState);
        assertTrue(layer.onTouchDown((float) to.x, (float) to.y));
        assertEquals(State.POLYGON_SPLIT, layer.currentState);
        splitter.splitPolygon();
        splitter.polyA.updateAreaAndPerimeter(false);
        splitter.polyB.updateAreaAndPerimeter(false);
        return splitter;
    }

    @Test
    public void splitLineCutsThePolygonInTwo() {
        LayerManager layer = square(200);
        List<Point> p = layer.currentPointsList;
        Splitter splitter = split(layer, 0, 2);
        Point free = splitter.currentPointsList.get(1);
        // polyA runs start vertex, bend, end vertex, then the vertices after the end. polyB runs
        // the same line the other way, then the other side.
        assertEquals(Arrays.asList(p.get(0), free, p.get(2), p.get(3)), splitter.polyA.currentPointsList);
        assertEquals(Arrays.asList(p.get(2), free, p.get(0), p.get(1)), splitter.polyB.currentPointsList);
        // By shoelace, (0,0),(50,150),(200,200),(0,200) gives 10000. The rest of the 40000 square,
        // 30000, goes to polyB.
        assertEquals(10000, splitter.polyA.area, 1e-3);
        assertEquals(30000, splitter.polyB.area, 1e-3);
        assertEquals("P1", splitter.polyA.name);
    }

    @Test
    public void splitLineDrawnBackwardsGivesTheSameHalves() {
        LayerManager layer = square(200);
        Splitter splitter = split(layer, 2, 0);
        // The halves do not depend on the direction the line was drawn.
        assertEquals(10000, splitter.polyA.area, 1e-3);
        assertEquals(30000, splitter.polyB.area, 1e-3);
        assertEquals(4, splitter.polyB.getPointCount());
    }
}
