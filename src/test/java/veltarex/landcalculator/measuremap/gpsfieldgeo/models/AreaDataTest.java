package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;
import android.graphics.Matrix;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import veltarex.landcalculator.measuremap.gpsfieldgeo.AppTest;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.PointsFigure.State;

import static org.junit.Assert.*;

/** A measurement kept as JSON (saved, synced, shared) and its map bounds for the history. */
public class AreaDataTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Matrix identity = new Matrix();

    private LayerManager layer(double... latLng) {
        // Identity draw and inverse matrices keep screen and model coordinates equal, so x and y
        // are the numbers given here.
        LayerManager layer = new LayerManager(context, identity, identity);
        for (int i = 0; i < latLng.length; i += 2) {
            Point p = new Point(latLng[i], latLng[i + 1]);
            // The same pair is used as the model point and as the LatLng, latitude first.
            p.latlang = new LatLng(latLng[i], latLng[i + 1]);
            layer.currentPointsList.add(p);
        }
        return layer;
    }

    private AreaData area(String mode, LayerManager... layers) {
        AreaData area = new AreaData();
        area.drawing_mode = mode;
        // Wrapped in an ArrayList because Arrays.asList is fixed-size and would reject added
        // layers.
        area.layers = new ArrayList<>(Arrays.asList(layers));
        return area;
    }

    @Test
    public void jsonRoundTripKeepsLayersSplittersAndScale() {
        LayerManager layer = layer(10, 20, 10, 21, 11, 21);
        layer.currentState = State.POLYGON_SPLIT;
        layer.area = 12.5;
        layer.perimeter = 3.25;
        Splitter splitter = new Splitter(layer);
        splitter.currentPointsList.add(new Point(10, 20));
        splitter.currentPointsList.add(new Point(11, 21));
        // The line's second point equals layer vertex 2 (11,21). The loaded splitter must point at
        // that same vertex.
        splitter.endi = 2;
        layer.splitters.add(splitter);
        AreaData area = area("map_mode", layer);
        area.name = "Field";
        // The scale is setScale / 50, so 75 gives ActualScale 1.5.
        area.setScale(75);
        area.synced = true;
        area.serializeSelf();
        assertTrue(area.self_json.contains("\"polygon_split\""));
        // synced is set but never written to the JSON.
        assertFalse(area.self_json.contains("synced"));

        AreaData loaded = new AreaData();
        loaded.self_json = area.self_json;
        // ActualScale is static, so it is reset to 1 here. The 1.5 read back can then only come
        // from the JSON.
        new AreaData().setScale(50);
        loaded.loadFromJson(context, identity, identity, true);
        assertEquals("Field", loaded.name);
        assertEquals("map_mode", loaded.drawing_mode);
        assertEquals(1.5f, PointsFigure.ActualScale, 1e-4);
        LayerManager back = loaded.layers.get(0);
        assertEquals(State.POLYGON_SPLIT, back.currentState);
        assertEquals(12.5, back.area, 0);
        assertEquals(3.25, back.perimeter, 0);
        assertEquals(new LatLng(11, 21), back.currentPointsList.get(2).latlang);
        Splitter splitBack = back.getSplitters().get(0);
        assertSame(back, splitBack.ParentLayer);
        assertEquals(2, splitBack.endi);
        // the split line's ends are the layer's own vertices again, so the split can be redone
        assertSame(back.currentPointsList.get(0), splitBack.currentPointsList.get(0));
        assertSame(back.currentPointsList.get(2), splitBack.currentPointsList.get(1));
    }

    @Test
    public void kmlWritesADistanceAsAPathAndAnAreaAsARing() {
        assumeStore(); // the summary reads the unit settings, which the app sets up once its store is open
        LayerManager line = layer(10, 20, 10, 21);
        line.isDistanceType = true;
        AreaData area = area("map_mode", line, layer(11, 20, 11, 21, 12, 21));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        area.exportKml(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        String kml = out.toString(StandardCharsets.UTF_8);
        // A split count of 2 means exactly one tag: one path for the distance layer and one ring
        // for the area layer.
        assertEquals(2, kml.split("<LineString>").length);
        assertEquals(2, kml.split("</LineString>").length);
        assertEquals(2, kml.split("<LinearRing>").length);
        // Each point is written as lng,lat with no altitude and a trailing space. The path is not
        // closed back to its first point.
        assertTrue(kml.contains("<LineString>\n          <coordinates>\n20.0,10.0 21.0,10.0 </coordinates>\n    </LineString>"));
    }

    @Test
    public void brokenJsonLeavesTheAreaUnloaded() {
        AreaData loaded = new AreaData();
        loaded.self_json = "{\"layers\": [";
        // A truncated document must not throw. The area stays unloaded, with layers null.
        loaded.loadFromJson(context, identity, identity, true);
        assertNull(loaded.layers);
        assertFalse(loaded.loadedFromJson);
    }

    @Test
    public void boundsSpanAllLayersAndDecideVisibility() {
        AreaData area = area("map_mode", layer(10, 20, 12, 21), layer(11, 19, 9, 22));
        area.updateBounds();
        // The bounds are taken over every layer's points: north 12 and west 19 come from different
        // layers.
        assertEquals(Arrays.asList(12.0, 19.0, 9.0, 22.0), Arrays.asList(area.north, area.west, area.south, area.east));
        assertTrue(area.fixed);
        assertTrue(area.intersectsBounds(new LatLngBounds(new LatLng(10, 20), new LatLng(10.5, 20.5))));
        // This box only overlaps the south-west corner (9..9.5, 19..19.5), and that is enough.
        assertTrue(area.intersectsBounds(new LatLngBounds(new LatLng(8, 18), new LatLng(9.5, 19.5))));
        assertFalse(area.intersectsBounds(new LatLngBounds(new LatLng(20, 30), new LatLng(21, 31))));

        AreaData drawing = area("canvas_mode", layer(10, 20, 12, 21));
        drawing.updateBounds();
        // A canvas_mode area gets no bounds. It is never visible on the map, even over its own
        // coordinates.
        assertNull(drawing.north);
        assertFalse(drawing.intersectsBounds(new LatLngBounds(new LatLng(10, 20), new LatLng(12, 21))));
    }
}
