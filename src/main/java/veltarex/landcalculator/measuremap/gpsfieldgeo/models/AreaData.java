/*
 * Stores one saved measurement as an ObjectBox entity and converts it to and from JSON and to GPX
 * or KML. The measurement holds its layers, map position, units, scale and a latitude/longitude
 * bounding box. serializeSelf writes the object into self_json through AreaUtils.gson.
 * loadFromJson parses it back once: it copies the layers and settings, initialises each layer,
 * pushes units into MyApplication and updates the shared PointsFigure.ActualScale. updateBounds
 * recomputes the box from the layers' map points, createBounds turns it into corner points, and
 * intersectsBounds uses those corners to test visibility. Both export methods get their per-figure
 * data from buildExportModels.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import app.geo.AreaUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.Expose;

import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import io.objectbox.annotation.Entity;

import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

@Entity
public class AreaData
{
    private static final String TAG = "ContentValues";

    @Expose
    public List<LayerManager> layers;
    @Expose
    public double longitude;
    @Expose
    public double latitude;
    @Expose
    public String area_unit;
    @Expose
    public String distance_unit;
    @Expose
    public String description;
    @Expose
    public float map_zoom;
    @Expose
    public String name;
    @Expose
    public String image_path;
    @Expose
    public String bitmap_url;
    @Expose
    public String drawing_mode;
    @Expose
    public boolean fixed;

    public long iid;

    public boolean synced;
    @Expose
    public String device_id;

    @Expose
    public String data_id;

    /**
     * Multiplier applied to SCALE in computeScale; it is static, so all instances share it.
     */
    @Expose
    public static float DEFAULT_SCALE = 0.02f;

    /**
     * Per-area raw scale; the constructor sets 50, so computeScale gives 50 × 0.02 = 1.0 by
     * default.
     */
    @Expose
    private float SCALE;

    public static boolean ScaleSet = false;
    /**
     * Guard that makes loadFromJson apply at most once per instance.
     */
    public boolean loadedFromJson;


    /**
     * Nullable so that null means "not computed"; createBounds needs all four to be set.
     */
    @Expose
    public Double north = null;
    @Expose
    public Double west = null;
    @Expose
    public Double south = null;
    @Expose
    public Double east = null;
    public static final float SCALE_DELTA = 0.1f;
    public String Uid;
    /**
     * JSON snapshot written by serializeSelf and parsed by loadFromJson.
     */
    public String self_json;

    /**
     * Corner points built by createBounds; they stay null until it succeeds, and intersectsBounds
     * treats a null northWest as not visible.
     */
    private LatLng southWest;
    private LatLng northEast;
    private LatLng southEast;
    private LatLng northWest;

    public String timestamp;
    public static boolean ShowScaleByDistanceNow;

    public AreaData()
    {
        map_zoom = 1.0f;
        data_id = "";
        drawing_mode = "";

        synced = false;
        loadedFromJson = false;
        fixed = false;
        SCALE = 50;

        north = null;
        west = null;
        south = null;
        east = null;

    }

    public void createBounds()
    {
        Log.d(TAG, "called createBounds: mode: " + drawing_mode);

        // Canvas-mode drawings have no geographic corners, so bounds and fixed are left unchanged.
        if (drawing_mode.equalsIgnoreCase("canvas_mode"))
            return;

        // If any bound is null, unboxing it for LatLng throws; the exception is logged and fixed
        // keeps its previous value.
        try
        {
            northWest = new LatLng(north, west);
            northEast = new LatLng(north, east);
            southEast = new LatLng(south, east);
            southWest = new LatLng(south, west);
            fixed = true;
            Log.d(TAG, "createBounds: fixed: " + fixed);
        }
        catch (Exception e)
        {
            Log.d("EXCEPTION BOUNDS", "Error Creating Bounds! " + data_id + " | " + e.getLocalizedMessage());
        }
    }


    /**
     * Reports true if any corner lies inside the viewport or the two boxes overlap. Example: area
     * lat 10..20, lon 30..40 and viewport lat 12..18, lon 32..38. No corner is inside, but (20,40)
     * lies above (12,32) and (10,30) lies below (18,38), so the result is true.
     */
    public boolean intersectsBounds(LatLngBounds bounds)
    {
        boolean visible = false;

        if (northWest == null)
            return false;

        boolean a, b, c, d;
        a = bounds.contains(northWest);
        b = bounds.contains(southEast);
        c = bounds.contains(northEast);
        d = bounds.contains(southWest);
        visible = a || b || c || d || (northEast.latitude > bounds.southwest.latitude && northEast.longitude > bounds.southwest.longitude &&
                southWest.latitude < bounds.northeast.latitude && southWest.longitude < bounds.northeast.longitude);

        return visible;
    }


    public void serializeSelf()
    {
        self_json = AreaUtils.gson.toJson(this);
        System.out.println("Self JSON: " + self_json);
    }

    public void loadFromJson(Context context, Matrix mmx, Matrix mix, boolean forceLayerUpdate)
    {
        Log.d("LOADING FROM JSON", "data json: " + self_json);
        AreaData ad = null;
        try
        {
            ad = AreaUtils.gson.fromJson(self_json, AreaData.class);
        }
        catch (Exception e)
        {
            Log.e("JSON EXCEPTION", "JSON EXCEPTION name: " + name + ", " + data_id + " | " + e.getLocalizedMessage() + "\n | JSON: " + self_json);
        }

        // A parse failure leaves ad null and returns. A second call also returns, so a later
        // change to self_json is ignored.
        if (ad == null || loadedFromJson) return;

        this.layers = ad.layers;
        // The JSON must contain a layers list; each layer is initialised with the supplied
        // matrices before the remaining fields are copied.
        for (LayerManager p : layers)
        {
            p.init(context, mmx, mix, forceLayerUpdate);
        }
        this.name = ad.name;
        Log.d(TAG, "loadFromJson: name: " + name);
        this.image_path = ad.image_path;
        this.longitude = ad.longitude;
        this.latitude = ad.latitude;
        this.drawing_mode = ad.drawing_mode;

        this.map_zoom = ad.map_zoom;
        this.area_unit = ad.area_unit;
        // The parsed SCALE replaces the constructor's default of 50.
        SCALE = ad.SCALE;
        distance_unit = ad.distance_unit;

        // Units are pushed to the app-wide settings only when present and non-empty, so an area
        // without units keeps the current app units.
        if (this.area_unit != null && !this.area_unit.isEmpty())
        {
            MyApplication.setUnitArea(this.area_unit);
        }
        if (this.distance_unit != null && !this.distance_unit.isEmpty())
        {
            MyApplication.setUnitDistance(this.distance_unit);
        }


        // The stored SCALE is kept as loaded; only the derived scale is updated
        PointsFigure.ActualScale = computeScale();

        Log.d(TAG, "AreaData: loadedFromJson:  setSCALE: " + computeScale());

        // Set only after every field has been copied.
        loadedFromJson = true;

    }


    /**
     * Example: SCALE 50 gives 1.0 and SCALE 100 gives 2.0.
     */
    public float computeScale()
    {
        return SCALE * DEFAULT_SCALE;
    }

    public void updateBounds()
    {
        if (drawing_mode.equals("canvas_mode")) return;
        // All four bounds are cleared and then rebuilt from every map point of every layer. With
        // no points they stay null, and createBounds logs the failure.
        north = west = south = east = null;

        for (LayerManager p : layers)
        {
            // Refreshes a layer's map points when their count differs from the layer's point
            // count.
            if (p.mapPoints.size() != p.getPointCount())
                p.updateMapPoints();
            for (LatLng m : p.mapPoints)
            {
                // Example: points (10,30), (20,40) and (15,35) give north 20, south 10, west 30,
                // east 40.
                if (north == null || m.latitude > north) north = m.latitude;
                if (west == null || m.longitude < west) west = m.longitude;
                if (south == null || m.latitude < south) south = m.latitude;
                if (east == null || m.longitude > east) east = m.longitude;
            }
        }
        createBounds();
    }


    @SneakyThrows
    public void exportGpx(FileWriter fw)
    {
        fw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<gpx version=\"1.1\" creator=\"Easy Area https://links.example/app \" " +
                "xmlns=\"http://www.topografix.com/GPX/1/1\" " +
                "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                "xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd\">\n");

        ArrayList<ExportModel> models = buildExportModels();

        for (ExportModel m : models)
        {
            fw.write("  <trk>\n");
            // The name is HTML-encoded so that characters such as < and & do not break the XML.
            fw.write("    <name>" + (m.name == null ? null : TextUtils.htmlEncode(m.name)) + "</name>\n");
            fw.write("    <desc>" + m.getSummary() + "</desc>\n");

            fw.write("    <extensions>\n");
            fw.write("      <line xmlns=\"http://www.topografix.com/GPX/gpx_style/0/2\"><color>" + m.color + "</color></line>\n");
            fw.write("    </extensions>\n");

            fw.write("    <trkseg>\n");
            for (Point p : m.pointsFigure.currentPointsList)
                fw.write("      <trkpt lat=\"" + p.latlang.latitude + "\" lon=\"" + p.latlang.longitude + "\"></trkpt>\n");
            // A polygon's first point is repeated so the track ends where it started; this needs
            // at least one point.
            if (!m.pointsFigure.isDistanceType)
            {
                //close the polygon:
                fw.write("      <trkpt lat=\"" + m.pointsFigure.currentPointsList.get(0).latlang.latitude + "\" lon=\"" + m.pointsFigure.currentPointsList.get(0).latlang.longitude + "\"></trkpt>\n");
            }
            fw.write("    </trkseg>\n");
            fw.write("  </trk>\n");
        }

        //end the file:
        fw.write("</gpx>");

        // The writer is flushed but not closed; the caller keeps ownership of it.
        fw.flush();

    }


    @SneakyThrows
    public void exportKml(OutputStreamWriter fw)
    {
        ArrayList<ExportModel> models = buildExportModels();
        fw.write("<?xml version='1.0' encoding='UTF-8' ?>\n" +
                "<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n" +
                "<Document>\n");


        // One Style is written per layer, with an id built from its colour minus '#'. Placemarks
        // point to it through styleUrl using the model colour, which is stripped the same way, so
        // the ids match.
        for (LayerManager m : layers)
        {
            fw.write("  <Style id=\"AREA_" + (m.color.replace("#", "")) + "\">\n" +
                    "    <LineStyle>\n" +
                    "      <color>FF00FF00</color>\n" +
                    "      <width>2</width>\n" +
                    "    </LineStyle>\n" +
                    "    <PolyStyle>\n" +
                    "      <color>" + (m.color.replace("#", "")) + "</color>\n" +
                    "      <fill>1</fill>\n" +
                    "      <outline>1</outline>\n" +
                    "    </PolyStyle>\n" +
                    "  </Style>\n");
        }
        for (ExportModel m : models)
        {

            fw.write("  <Placemark>\n");
            fw.write("    <name>" + (m.name == null ? null : TextUtils.htmlEncode(m.name)) + "</name>\n");
            fw.write("    <description>" + m.getSummary() + "</description>\n");
            fw.write("    <styleUrl>#AREA_" + (m.color) + "</styleUrl>\n");
            // Distance figures become a LineString; the others become a Polygon with one outer
            // ring.
            if (m.pointsFigure.isDistanceType)
            {
                fw.write("    <LineString>\n");
            } else
            {
                fw.write("    <Polygon>\n");
                fw.write("      <outerBoundaryIs>\n");
                fw.write("        <LinearRing>\n");
            }
            fw.write("          <coordinates>\n");

            for (Point p : m.pointsFigure.currentPointsList)
                fw.write(p.toKmlCoordinate() + " ");

            // KML requires a LinearRing's last coordinate to equal its first, so the first point
            // is repeated.
            if (!m.pointsFigure.isDistanceType)
            {
                //close the polygon:
                fw.write(m.pointsFigure.currentPointsList.get(0).toKmlCoordinate() + " ");
            }

            fw.write("</coordinates>\n");
            if (m.pointsFigure.isDistanceType)
            {
                fw.write("    </LineString>\n");
            } else
            {
                fw.write("        </LinearRing>\n");
                fw.write("      </outerBoundaryIs>\n");
                fw.write("    </Polygon>\n");
            }
            fw.write("  </Placemark>\n");


        }
        fw.write("</Document>\n");

        fw.write("</kml>");

        fw.flush();

    }


    /**
     * Builds one model per exported figure. A layer with splitters contributes each split half
     * that is not itself split further, so only the final pieces are exported. A layer without
     * splitters contributes itself, named after this area. An empty layer list gives an empty
     * list.
     */
    public ArrayList<ExportModel> buildExportModels()
    {

        ArrayList<ExportModel> models = new ArrayList<ExportModel>();

        if (layers.size() > 0)
        {
            //visit the Area Layers
            for (LayerManager lm : layers)
            {
                //try to get the Sub figures
                List<Splitter> splitters = lm.getSplitters();
                if (splitters.size() > 0)
                {
                    //get the sub figures
                    lm.isDirty = true;

                    for (Splitter split : splitters)
                    {
                        // The split is computed lazily, the first time a splitter's polyA is found
                        // null.
                        if (split.polyA == null)
                            split.splitPolygon();

                        if (!split.polyA.isPolygonSplit())
                        {
                            ExportModel em = new ExportModel();
                            em.name = split.polyA.name;
                            em.area = AreaUtils.formatDefaultUnit(split.polyA.area);
                            // Area uses the default unit; perimeter goes through formatUnit with
                            // the flag true, the same as for whole layers below.
                            em.perimeter = AreaUtils.formatUnit(split.polyA.perimeter, true);
                            em.pointsFigure = split.polyA;
                            em.color = lm.color.replace("#", "");
                            models.add(em);
                        }
                        if (!split.polyB.isPolygonSplit())
                        {
                            ExportModel em = new ExportModel();
                            em.name = split.polyB.name;
                            em.area = AreaUtils.formatDefaultUnit(split.polyB.area);
                            em.perimeter = AreaUtils.formatUnit(split.polyB.perimeter, true);
                            em.pointsFigure = split.polyB;
                            em.color = lm.color.replace("#", "");
                            models.add(em);
                        }
                    }
                }
                else
                {
                    ExportModel model = new ExportModel();
                    // Whole layers take this area's name and the layer's description, while split
                    // pieces take each piece's own name and no description.
                    model.name = name;
                    model.description = lm.description;
                    model.pointsFigure = lm;
                    model.area = AreaUtils.formatDefaultUnit(lm.area);
                    model.perimeter = AreaUtils.formatUnit(lm.perimeter, true);
                    model.color = lm.color.replace("#", "");
                    models.add(model);
                }

            }
        }
        return models;
    }

    public float getScale()
    {
        return SCALE;
    }
    public void setScale(float newScale)
    {
        SCALE= newScale;
        // The shared PointsFigure.ActualScale is updated at once, as loadFromJson does, so all
        // figures pick up the new scale.
        PointsFigure.ActualScale = computeScale();
    }
}
