/*
 * Models one user-drawn shape as an ordered list of points: it draws the edges, vertex handles and
 * fill on an Android Canvas, mirrors the shape as a Google Maps polyline or polygon, computes area
 * and perimeter, and tests whether a screen touch falls inside it. draw() is the main path: it
 * refreshes paints, pushes the map overlay, projects each point to screen space, rebuilds both
 * edge lists and recomputes the measurements when the figure is dirty. init() must run before
 * draw() because it creates the lists, paths and paints that draw() and the measurement methods
 * use. The static map, ActualScale and ForceCalculation fields are shared by every figure.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import veltarex.landcalculator.measuremap.gpsfieldgeo.GoogleMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import app.geo.AreaUtils;
import app.geo.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import com.google.android.gms.maps.model.PolygonOptions;

import com.google.maps.android.PolyUtil;

import com.google.gson.annotations.Expose;

import com.google.maps.android.SphericalUtil;

public class PointsFigure {
    public String data_id;
    @Expose
    public int id;
    public boolean IsEditing;
    public Path mPath;
    /**
     * Source vertices in drawing order; each point's latlang feeds the map overlay and its x/y
     * feed the matrix-based drawing when there is no map.
     */
    @Expose
    public List<Point> currentPointsList;
    /**
     * LatLng copy of currentPointsList, rebuilt in the same order by updateMapPoints; area and map
     * hit-testing read it, so it reflects the last refresh.
     */
    public List<LatLng> mapPoints;
    /**
     * Screen-space edges rebuilt from scratch on each draw call; they are used for label
     * placement.
     */
    public List<Line> linesList_forDisplay;
    public Path polyPath;
    public Line firstLine;
    @Expose
    public boolean isDistanceType;
    public boolean showLabels;
    @Expose
    public boolean isSelected;
    public Context context;
    @Expose
    public boolean isVisible;
    public Paint polyFillPaint;
    public Paint textPaint;
    public Paint labelPaint;
    public Paint pointPaint;
    public Paint linePaint;
    /**
     * Edges between the untransformed points, rebuilt on each draw call; calculatePerimeter sums
     * their distances, so the perimeter reflects the edges of the last draw.
     */
    public List<Line> linesList_forCalculation;
    /**
     * Shared factor applied to edge distances for labels and perimeter, and passed to the no-map
     * area calculation.
     */
    @Expose
    public static float ActualScale = 1.0f;
    /**
     * Shared flag that lets draw push the overlay and recompute measurements even when
     * GoogleMapView.temp is set; draw clears it after one recomputation.
     */
    public static boolean ForceCalculation = true;
    public Marker mapMarker;
    private Polyline mapPolyline;
    @Expose
    public double area;
    private LatLng northEast;
    private LatLng southEast;
    private LatLng southWest;
    private LatLng northWest;
    @Expose
    public double perimeter;
    public boolean isDirty;
    @Expose
    public State currentState;
    public static final float NEARBY_TOLERANCE = 40.0f;
    public static final int DEFAULT_FOR_LAST_INDEX = -1;
    public static final float TOUCH_TOLERANCE = 4.0f;
    private Polygon mapPolygon;
    public List<Point> subPointsList;
    public Point centerPoint;

    @Expose
    public Matrix drawMatrix;
    /**
     * Shared map used by isScreenPointOnPolygon and zoomToFit; draw, drawPolygonOnMap and
     * updateCenterPoint take their own map parameter, which shadows this field.
     */
    public static GoogleMap map;
    public boolean calculationRequired;
    public Point currentPoint;
    @Expose
    public float pointRadius;
    @Expose
    public float subpointRadius;
    @Expose
    public String description;

    @Expose
    public Matrix inverseMatrix;
    public String Label;

    public int pointColor;
    public int lineColor;
    @Expose
    public String color;
    /**
     * Screen coordinates parallel by index to currentPointsList; draw reads both lists with the
     * same index, so their sizes must match.
     */
    public List<Point> pointsList_forDisplay_transformed;
    @Expose
    public String name;
    public boolean isEdited;


    /**
     * Drawing only distinguishes CREATING_LINE, an open polyline, from every other state, which
     * closes the shape and fills it.
     */
    public enum State {
        CREATING_LINE,
        EDITING_POLYGON,
        CREATING_SPLITTER_LINE,
        POLYGON_SPLIT;

    }

    /**
     * Selecting also forces visibility and reapplies the paints so colour and point radius match
     * the new selection state.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        this.isVisible = true;
        updatePaints();
    }

    public PointsFigure(Context context, Matrix drawMatrix,
                        Matrix inverseMatrix) {
        id = 0;
        isSelected = true;
        currentState = State.CREATING_LINE;


        Label = "Layer";
        name = "P";
        showLabels = false;

        // id is still 0 here, so this always picks the first palette entry.
        color = AreaUtils.markerColors[id % AreaUtils.markerColors.length];


        id = 0;
        isEdited = true;
        isDirty = true;
        currentPointsList = new ArrayList<>();
        subPointsList = new ArrayList<>();
        isVisible = true;


        pointRadius = DensityUtils.dpToPx(5);
        subpointRadius = DensityUtils.dpToPx(3);

        IsEditing = false;


        calculationRequired = true;

        pointColor = Color.RED;
        lineColor = Color.BLUE;
        // Runs last with false, so existing point latlangs are left alone; it also recreates
        // subPointsList and resets pointColor and lineColor to the same values set above.
        init(context, drawMatrix, inverseMatrix, false);


    }


    /**
     * While the line is being created, the previous polyline is removed and a new one added. After
     * creation, the polyline is dropped and the previous polygon is replaced by a filled one.
     * Removing the old overlay first keeps repeated redraws from stacking copies on the map.
     * Color.parseColor throws if color is not a parseable colour string.
     */
    public final void drawPolygonOnMap(GoogleMap map) {
        if (map == null) {
            Log.d("PointsFigure", "SKIPING DrawPolygonOnMap: Map was null in Ondraw of Pointsfigure ");
            return;
        } else {
            Log.d("PointsFigure", "DrawPolygonOnMap: ");
        }
        // Refreshes mapPoints from the current vertices so the overlay matches the latest edits.
        updateMapPoints();
        if (currentState == State.CREATING_LINE) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(this.mapPoints);
            polylineOptions.color(this.linePaint.getColor());
            polylineOptions.width(5f);
            if (this.mapPolyline != null) {
                this.mapPolyline.remove();
            }
            this.mapPolyline = map.addPolyline(polylineOptions);
        } else {
            if (isPastLineCreation()) {
                if (this.mapPolyline != null) {
                    this.mapPolyline.remove();
                }
                PolygonOptions polyOptions = new PolygonOptions();
                polyOptions.addAll(this.mapPoints);
                polyOptions.fillColor(Color.parseColor(color));
                polyOptions.strokeColor(this.linePaint.getColor());
                polyOptions.strokeWidth(5f);
                if (this.mapPolygon != null) {
                    this.mapPolygon.remove();
                }
                this.mapPolygon = map.addPolygon(polyOptions);
            }
        }


    }


    /**
     * Invisible figures never report a hit. With the shared map set, the touch is converted to a
     * LatLng and tested geodesically against mapPoints, so mapPoints must be current.
     */
    public final boolean isScreenPointOnPolygon(float screenX, float screenY) {
        if (!this.isVisible) {
            return false;
        } else {
            if (map != null) {
                return PolyUtil.containsLocation(map.getProjection().fromScreenLocation(new android.graphics.Point(Math.round(screenX), Math.round(screenY))), this.mapPoints, true);
            }

            float[][] polygonVertices = null;
            if (map != null) {
                int size = currentPointsList.size();
                polygonVertices = new float[size][2];
                int index = 0;
                for (Point point : currentPointsList) {
                    android.graphics.Point screenPoint = map.getProjection().toScreenLocation(point.latlang);
                    polygonVertices[index][0] = screenPoint.x;
                    polygonVertices[index][1] = screenPoint.y;
                    index++;
                }

            } else {
                // Without a map, the vertices are projected through drawMatrix and tested with the
                // even-odd rule in isPointInPolygon.
                polygonVertices = AreaUtils.mapPointsToFloatArrays(currentPointsList, drawMatrix);

            }
            float[] point = new float[]{screenX, screenY};
            boolean inside = isPointInPolygon(polygonVertices, point);
            Log.d("IsScreenPointOnPolyGOn", "Id: "+ this.getId() + " pointsList_forDisplay_transformed: "+ pointsList_forDisplay_transformed.size()+ "|| " + inside);

            return inside;



        }
    }


    /**
     * With a map, the area is the spherical area of mapPoints in square metres. Otherwise it comes
     * from the raw point coordinates scaled by ActualScale. The perimeter always comes from
     * linesList_forCalculation, so draw must have built the edges first.
     */
    public void updateAreaAndPerimeter(boolean useMap) {
        if (useMap) {
            area = this.calculateArea();
        } else {
            area = AreaUtils.calculatePolygonArea(currentPointsList, ActualScale);
        }
        perimeter = calculatePerimeter();

    }

    /**
     * With a map, the centre is the middle of the points' bounding box, projected to screen
     * coordinates and keeping its LatLng. Without a map, it is the polygon centroid in point
     * space, mapped through drawMatrix.
     */
    public final void updateCenterPoint(GoogleMap map) {
        if (map != null) {
            LatLng center = AreaUtils.buildBounds(mapPoints).getCenter();
            android.graphics.Point point = map.getProjection().toScreenLocation(center);
            Point centerPoint = new Point();
            centerPoint.x = point.x;
            centerPoint.y = point.y;
            centerPoint.latlang = center;
            this.centerPoint = centerPoint;
        } else {

            List<Point> pointList = this.currentPointsList;


            // Shoelace centroid: each k is twice a signed triangle area, so sum(k) is 2A and
            // dividing by sum(k)*0.5*6 divides by 6A. For the unit square (0,0),(1,0),(1,1),(0,1),
            // sum(k)=2 and the x sum is 3, giving x=3/6=0.5, and likewise y=0.5. An empty or
            // zero-area list makes the divisor zero, so the coordinates come out non-finite.
            double area = 0.0;  //Approximate centroid of small triangles
            Point center = new Point();
            int numPoints = pointList.size();
            for (int i = 0; i < numPoints; i++) {
                double current_x = pointList.get(i).x;
                double current_y = pointList.get(i).y;
                int iPlusOne = (i + 1) % numPoints;
                double next_x = pointList.get(iPlusOne).x;
                double next_y = pointList.get(iPlusOne).y;
                double k = current_x * next_y - next_x * current_y;
                center.x += ((current_x + next_x) * k);
                center.y += ((current_y + next_y) * k);
                area += k;
            }
            center.x = (float) (center.x/(area*0.5*6));
            center.y = (float) (center.y/(area*0.5*6));
            this.centerPoint = center;
            float[] points = AreaUtils.toScreenPoint((double) this.centerPoint.x, (double) this.centerPoint.y, this.drawMatrix, null);
            this.centerPoint.x = points[0];
            this.centerPoint.y = points[1];
        }
    }


    /**
     * The map parameter decides the projection path: LatLng projection when it is non-null,
     * drawMatrix otherwise. isEditing chooses between midpoint handles and distance labels.
     */
    public void draw(Canvas canvas, Matrix drawMatrix, GoogleMap map, boolean isEditing) {
        this.IsEditing = isEditing;
        this.updatePaints();
        this.isVisible = true;
        // The overlay is only rebuilt when GoogleMapView.temp is false or a forced calculation is
        // pending.
        if (!GoogleMapView.temp || ForceCalculation) {
            this.drawPolygonOnMap(map);
        }
        // These lists are rebuilt on every call, so anything read from them reflects this frame
        // only.
        this.subPointsList.clear();
        this.linesList_forDisplay.clear();
        this.linesList_forCalculation.clear();
        List realPointList = this.currentPointsList;
        List<Point> transformedPointList = this.pointsList_forDisplay_transformed;
        // With a map, each vertex's LatLng is projected to screen pixels; otherwise the x/y pair
        // is mapped through drawMatrix, reusing one float[2] buffer.
        if (map != null) {
            if (transformedPointList != null) {
                transformedPointList.clear();
                Iterator iter = realPointList.iterator();

                while (iter.hasNext()) {
                    Point point = (Point) iter.next();
                    android.graphics.Point screenPoint = map.getProjection().toScreenLocation(point.latlang);
                    transformedPointList.add(new Point(screenPoint.x, screenPoint.y));
                }
            }

        } else {
            if (transformedPointList != null) {
                float[] points = new float[2];
                transformedPointList.clear();
                Iterator iter = realPointList.iterator();

                while (iter.hasNext()) {
                    Point point = (Point) iter.next();
                    points[0] = (float) point.x;
                    points[1] = (float) point.y;
                    drawMatrix.mapPoints(points);
                    transformedPointList.add(new Point(points[0], points[1]));
                }
            }
        }

        // The fill needs at least two vertices. The loop restarts at index 0, so the first vertex
        // is repeated before the final lineTo closes the shape back to it.
        if (isPastLineCreation()) {
            transformedPointList = this.pointsList_forDisplay_transformed;
            if (transformedPointList.size() >= 2) {
                this.polyPath.rewind();

                this.polyPath.moveTo((float) transformedPointList.get(0).x, (float) transformedPointList.get(0).y);
                for (int i = 0, n = transformedPointList.size(); i < n; i++) {
                    this.polyPath.lineTo((float) transformedPointList.get(i).x, (float) transformedPointList.get(i).y);
                }
                this.polyPath.lineTo((float) transformedPointList.get(0).x, (float) transformedPointList.get(0).y);
                canvas.drawPath(this.polyPath, this.polyFillPaint);

            }
        }

        // Each vertex with a successor produces one edge, drawn and stored in both screen and
        // original form. For four vertices this gives edges 0-1, 1-2 and 2-3, and after line
        // creation the closing edge 3-0 as well.
        for (int i = 0, n = this.pointsList_forDisplay_transformed.size(); i < n; ++i) {
            Point p = this.pointsList_forDisplay_transformed.get(i);
            Point original_p = this.currentPointsList.get(i);
            Point beginningPoint = this.pointsList_forDisplay_transformed.get(0);
            Point beginningPoint_original_p = this.currentPointsList.get(0);
            if (i + 1 < this.pointsList_forDisplay_transformed.size()) {

                Point q = this.pointsList_forDisplay_transformed.get(i + 1);
                Point original_q = this.currentPointsList.get(i + 1);

                canvas.drawLine((float) p.x, (float) p.y, (float) q.x, (float) q.y, this.linePaint);
                Line line = new Line(p, q);
                Line line_original = new Line(original_p, original_q);
                if (i == 0) {
                    // firstLine is always the original-space edge from vertex 0 to vertex 1.
                    this.firstLine = line_original;
                }

                line.rebuild(null);
                line_original.rebuild(map);
                this.linesList_forDisplay.add(line);
                this.linesList_forCalculation.add(line_original);

                // Labels show the original edge distance times ActualScale. In editing mode
                // without labels, the midpoint of the original edge is stored in subPointsList as
                // a handle and drawn as a small circle.
                if (this.showLabels || !this.IsEditing) {
                    line.drawLabel((float) (line_original.distance * this.ActualScale), canvas, this.textPaint, this.labelPaint);
                } else if (this.IsEditing) {
                    Point px = line_original.computeMidPoint(map);
                    this.subPointsList.add(px);
                    float[] points = AreaUtils.toScreenPoint(px.x, px.y, drawMatrix, map);
                    canvas.drawCircle(points[0], points[1], this.subpointRadius, this.pointPaint);
                }

                // True only when q is the last vertex, so the closing edge back to vertex 0 is
                // added exactly once, with the same label-or-handle choice as the other edges.
                if (this.isPastLineCreation() && i + 1 == this.pointsList_forDisplay_transformed.size() - 1) {
                    canvas.drawLine((float) q.x, (float) q.y, (float) beginningPoint.x, (float) beginningPoint.y, this.linePaint);
                    Line finalLine = new Line(q, beginningPoint);
                    Line finalLine_original = new Line(original_q, beginningPoint_original_p);
                    finalLine_original.rebuild(map);
                    finalLine.rebuild(null);
                    this.linesList_forDisplay.add(finalLine);
                    this.linesList_forCalculation.add(finalLine_original);
                    if (!this.showLabels && this.IsEditing) {
                        if (this.IsEditing) {
                            Point midpoint_original = finalLine_original.computeMidPoint(map);
                            this.subPointsList.add(midpoint_original);
                            float[] screenPoints = AreaUtils.toScreenPoint(midpoint_original.x, midpoint_original.y, drawMatrix, map);
                            canvas.drawCircle(screenPoints[0], screenPoints[1], this.subpointRadius, this.pointPaint);
                        }
                    } else {
                        finalLine.drawLabel((float) finalLine_original.distance * this.ActualScale, canvas, this.textPaint, this.labelPaint);
                    }
                }
            }
            // Vertex handles are drawn only while editing.
            if (this.IsEditing) {
                canvas.drawCircle((float) p.x, (float) p.y, this.pointRadius, this.pointPaint);
            }

        }
        // Measurements are recomputed only for dirty figures under the same gating as the overlay.
        // The pending forced calculation is consumed here, but isDirty is left as it is.
        if (this.isDirty && (!GoogleMapView.temp || ForceCalculation)) {
            boolean useMap = map != null;
            updateAreaAndPerimeter(useMap);
            ForceCalculation = false;
        }
    }


    /**
     * Nulling the overlay references after removal keeps the next drawPolygonOnMap from removing
     * an overlay that is already gone.
     */
    public void hide() {
        this.isVisible = false;
        if (this.mapPolygon != null) {
            this.mapPolygon.remove();
            this.mapPolygon = null;
        }
        if (this.mapPolyline != null) {
            this.mapPolyline.remove();
            this.mapPolyline = null;
        }
    }

    /**
     * Works on the shared map. With several points it fits their bounds with 350 px padding. With
     * one point, or when building or applying the bounds throws, it animates to the first point at
     * 16.5 or the current zoom. With no points it does nothing.
     */
    public final void zoomToFit(boolean useCurrentZoomlevel) {
        if (map != null) {
            LatLng target = null;
            float zoom = 16.5f;
            if (this.mapPoints.size() > 1) {
                try {
                    zoom = 16.5f;
                    LatLngBounds bounds = AreaUtils.buildBounds(mapPoints);
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 350));
                    return;

                } catch (Exception exception) {

                    target = this.mapPoints.get(0);
                    if (useCurrentZoomlevel) {
                        zoom = map.getCameraPosition().zoom;
                    }
                }

            } else if (this.mapPoints.size() == 1) {

                target = this.mapPoints.get(0);
                if (useCurrentZoomlevel) {
                    zoom = map.getCameraPosition().zoom;
                }
            } else if (this.mapPoints.size() < 1) {
                return;
            }

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        }
    }


    /**
     * Selected figures get larger, stronger-coloured points and a more opaque fill (alpha 100)
     * than unselected ones (alpha 50). setAlpha is called after setColor because setColor replaces
     * the alpha along with the colour.
     */
    public void updatePaints() {
        if (this.isSelected) {
            this.pointRadius = (float) DensityUtils.dpToPx(5);
            if (this.IsEditing) {
                this.pointPaint.setColor(this.pointColor);
            } else {
                this.pointPaint.setColor(Color.BLUE);
            }

            this.labelPaint.setColor(Color.BLACK);
            this.linePaint.setColor(this.lineColor);
            this.polyFillPaint.setColor(Color.parseColor(this.color));

            this.labelPaint.setAlpha(220);
            this.polyFillPaint.setAlpha(100);
        } else {
            this.pointRadius = (float) DensityUtils.dpToPx(4);
            this.linePaint.setColor(Color.DKGRAY);
            this.pointPaint.setColor(Color.BLACK);
            this.labelPaint.setColor(Color.DKGRAY);
            this.polyFillPaint.setColor(Color.parseColor(this.color));

            this.polyFillPaint.setAlpha(50);
            this.labelPaint.setAlpha(100);
        }


    }

    /**
     * Creates all transient drawing state: the lists, paths and paints. When setCurrentPointsList
     * is true, each point's LatLng is rebuilt from its x as latitude and y as longitude.
     */
    public void init(Context context, Matrix drawMatrix, Matrix inverseMatrix,
                     boolean setCurrentPointsList) {
        this.context = context;
        this.inverseMatrix = inverseMatrix;
        this.drawMatrix = drawMatrix;
        this.subPointsList = new ArrayList<>();
        this.linesList_forDisplay = new ArrayList<>();
        this.mapPoints = new ArrayList<>();
        this.linesList_forCalculation = new ArrayList<>();
        this.pointsList_forDisplay_transformed = new ArrayList<>();

        subpointRadius = DensityUtils.dpToPx(3);
        this.polyPath = new Path();
        this.polyFillPaint = new Paint();
        this.polyFillPaint.setColor(Color.YELLOW);
        this.polyFillPaint.setStyle(Paint.Style.FILL);
        this.polyFillPaint.setAlpha(100);
        this.mPath = new Path();
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setDither(true);
        this.linePaint.setColor(Color.GREEN);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStrokeWidth(DensityUtils.dpToPx(2));
        this.linePaint.setAntiAlias(true);
        this.pointPaint = new Paint();
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setColor(Color.BLUE);
        this.pointPaint.setStyle(Paint.Style.FILL);
        this.pointPaint.setStrokeJoin(Paint.Join.MITER);
        this.pointPaint.setStrokeWidth(DensityUtils.dpToPx(2));
        this.textPaint = new Paint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(DensityUtils.dpToPx(12));
        this.labelPaint = new Paint();
        this.labelPaint.setColor(Color.BLACK);
        this.labelPaint.setStyle(Paint.Style.STROKE);
        // The wide stroke draws a band of colour behind the white label text.
        this.labelPaint.setStrokeWidth((float) DensityUtils.dpToPx(16));
        this.labelPaint.setAlpha(220);
        this.pointColor = Color.RED;
        this.lineColor = Color.BLUE;
        if (setCurrentPointsList) {

            Iterator iter = this.currentPointsList.iterator();
            while (iter.hasNext()) {
                Point p = (Point) iter.next();
                p.latlang = new LatLng(p.x, p.y);
            }
        }
    }


    /**
     * Fewer than three points enclose no area, so the result is 0. Otherwise the spherical area of
     * mapPoints is returned in square metres.
     */
    public double calculateArea() {
        if (this.mapPoints.size() < 3) {
            return 0.0;
        } else {
            double area = 0.0;
            if (this.mapPoints.size() > 0) {
                area = SphericalUtil.computeArea(this.mapPoints);
            }

            return area;
        }
    }

    /**
     * The distances are summed in the loop's update clause after each edge is fetched. An empty
     * edge list yields 0, and the total is scaled by ActualScale.
     */
    public double calculatePerimeter() {
        double perimeter_temp = 0.0;
        Line tempLine;
        for (Iterator iter = this.linesList_forCalculation.iterator(); iter.hasNext(); perimeter_temp += tempLine.distance) {
            tempLine = (Line) iter.next();

        }
        return perimeter_temp * (double) ActualScale;
    }

    /**
     * Rebuilds mapPoints in vertex order; the add runs in the update clause after next() has
     * assigned p, so each point contributes exactly one entry.
     */
    public final void updateMapPoints() {
        if (this.mapPoints == null) {
            this.mapPoints = new ArrayList<>();
        }
        this.mapPoints.clear();
        Point p;

        for (Iterator iter = this.currentPointsList.iterator(); iter.hasNext(); this.mapPoints.add(p.latlang)) {
            p = (Point) iter.next();

        }

    }

    public int getId() {
        return this.id;
    }

    public int getPointCount() {
        // Returns 0 instead of failing when the point list is absent.
        return this.currentPointsList != null ? this.currentPointsList.size() : 0;
    }

    /**
     * Every state other than CREATING_LINE counts, including the splitter and split states, so
     * they are all drawn as closed, filled shapes.
     */
    public boolean isPastLineCreation() {
        return this.currentState != State.CREATING_LINE;
    }


    /**
     * Even-odd ray casting: j trails i, so each edge (j,i) is visited once, and inside flips for
     * each edge that straddles the point's y at an x to its right. The straddle check guarantees a
     * non-zero divisor. For the square (0,0),(2,0),(2,2),(0,2) and point (1,1), only edge
     * (2,0)-(2,2) crosses to the right at x=2, so the result is true. No vertices gives false.
     */
    public static boolean isPointInPolygon(float[][] vertices, float[] point) {
        boolean inside = false;
        for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
            if ((vertices[i][1] > point[1]) != (vertices[j][1] > point[1])
                    && point[0] < (vertices[j][0] - vertices[i][0]) * (point[1] - vertices[i][1]) / (vertices[j][1] - vertices[i][1]) + vertices[i][0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    public final boolean isPolygonSplit() {
        if (this.currentState == State.POLYGON_SPLIT) {
            return true;
        }
        return false;
    }
}
