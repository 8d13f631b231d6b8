package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import app.geo.AreaUtils;
import app.geo.DensityUtils;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.maps.GoogleMap;

public class Splitter extends PointsFigure {

    public PointsFigure ParentPolygon,polyA, polyB;
    public LayerManager ParentLayer;
    @Expose
    public int starti = -1;
    @Expose
    public int endi = -1;


    @Override
    public final void draw(Canvas canvas, Matrix drawMatrix, GoogleMap googleMap, boolean isEditing) {
        // Update pointColor to reflect if this is the active splitter
        if(ParentLayer.splitter == this){
            pointColor = Color.MAGENTA;//Active color
            lineColor = Color.BLUE;
        }else {
            pointColor = Color.BLUE;//Inactive Color
            lineColor = Color.DKGRAY;
        }
        super.draw(canvas, drawMatrix, googleMap, isEditing); // Draw the freehand loop (split line)

        // Only draw split polygons for the selected splitter or when there is no map
        if (isSelected || map==null) {
            if(ParentPolygon.isPolygonSplit()) // Checks if the parent polygon has been split into two parts
            {
                // 1. polygons are recalculated only when necessary (isDirty or not initialized).
                if (ParentLayer.isDirty || polyA== null){
                    splitPolygon();
                    if (!polyA.isPolygonSplit())
                        polyA.updateAreaAndPerimeter(map !=null);
                    if (!polyB.isPolygonSplit())
                        polyB.updateAreaAndPerimeter(map != null);
                }
                // 2. Label Drawing Logic
                if(polyA !=null ) {
                    // Recalculate and draw A

                    if (!polyA.isPolygonSplit()) {
                        polyA.updateCenterPoint(map);
                        String label = "" + AreaUtils.formatDefaultUnit(polyA.area);
                        canvas.drawText(label, (float) polyA.centerPoint.x, (float) polyA.centerPoint.y, polyA.textPaint);
                    }
                    // Recalculate and draw B
                    if (!polyB.isPolygonSplit()) {
                        polyB.updateCenterPoint(map );
                        String label = "" + AreaUtils.formatDefaultUnit(polyB.area);
                        canvas.drawText(label, (float) polyB.centerPoint.x, (float) polyB.centerPoint.y, polyB.textPaint);
                    }
                }

            }
        }
    }

    /**
     * polyA is the parent's points before the split line, then the split line, then the parent's
     * points after its far end. polyB is the split line run backwards, then the parent's points
     * between the two ends. Example: parent [P0..P5], line [P1,X,P4] gives polyA [P0,P1,X,P4,P5]
     * and polyB [P4,X,P1,P2,P3].
     */
    public final void splitPolygon() {
        if(polyA==null && polyA==null) {
            polyA= new PointsFigure(context, drawMatrix, inverseMatrix);
            polyB = new PointsFigure(context, drawMatrix, inverseMatrix);
            polyA.currentState = polyB.currentState = PointsFigure.State.EDITING_POLYGON;
            polyA.textPaint.setColor(Color.BLACK);
            polyA.textPaint.setTextSize(DensityUtils.dpToPx(11));
            polyB.textPaint.setColor(Color.BLACK);
            polyB.textPaint.setTextSize(DensityUtils.dpToPx(11));
            polyA.Label = "LayerA";
            polyB.Label = "LayerB";
            polyA.name = ParentPolygon.name + "1";
            polyB.name = ParentPolygon.name + "2";
        }

        // Reset edit states
        isEdited = polyA.isEdited = polyB.isEdited = ParentPolygon.isEdited = false;

        // Update indices for tracking
        starti = ParentPolygon.currentPointsList.indexOf(this.currentPointsList.get(0));
        // These stay -1 when an endpoint is not one of the parent's points.
        endi = ParentPolygon.currentPointsList.indexOf(this.currentPointsList.get(getPointCount()-1));

        // Clear existing points in sub-polygons
        polyA.currentPointsList.clear();
        polyB.currentPointsList.clear();
        // This ends as the line index of the first parent point that lies on the split line, so it
        // shows which end of the line the parent reaches first.
        int i2 = -1;
        for (Point point2 : ParentPolygon.currentPointsList) {
            i2 = this.currentPointsList.indexOf(point2);
            if(i2 != -1) break;
            polyA.currentPointsList.add(point2);// Add points from the parent polygon up to the start of the split loop
        }
        // The split line in the order it was added to polyA
        List<Point> splitLine = this.currentPointsList;
        Point lstPP;
        // The parent reaches the line's far end first, so the line is reversed to keep polyA's
        // points in the parent's order. For line [P4,X,P1], i2 is 2 and polyA still gets P1,X,P4.
        if (i2 > 0) { // Handle split line in reverse
            List<Point> p = new ArrayList<>(this.currentPointsList);
            Collections.reverse(p);
            polyA.currentPointsList.addAll(p);
            lstPP = this.currentPointsList.get(0); // Update last processed point
            splitLine = p;
        } else { // Handle split line in forward direction
            polyA.currentPointsList.addAll(this.currentPointsList);
            lstPP = this.currentPointsList.get(this.currentPointsList.size() - 1);
        }
        // Add remaining points from the parent polygon after the split line
        int lastii = ParentPolygon.currentPointsList.indexOf(lstPP);
        for (int i = lastii + 1; i < ParentPolygon.getPointCount(); i++) {
            polyA.currentPointsList.add(ParentPolygon.currentPointsList.get(i));
        }


        //Polygon2B: the split line in the opposite order to polyA
        List<Point> reversedp = new ArrayList<>(splitLine);
        Collections.reverse(reversedp);
        polyB.currentPointsList.addAll(reversedp);

        // This is the line's end that the parent's points reach first. polyB continues from there
        // along the parent until it meets the line again.
        lstPP = reversedp.get(reversedp.size() - 1);
        lastii = ParentPolygon.currentPointsList.indexOf(lstPP);
        Point point;
        for (int i = lastii+1; i < ParentPolygon.getPointCount(); i++) {
            point = ParentPolygon.currentPointsList.get(i);
            // Without this stop, polyB would take in points that belong to polyA.
            if (this.currentPointsList.indexOf(point) != -1) break; // Stop at the first point that belongs to the split line
            polyB.currentPointsList.add(point);
        }

        //update the map and screen position of new polygon
        polyA.updateMapPoints();
        polyB.updateMapPoints();
    }

    public final Point findPointAt(float x, float y) {
        //check the points of the split line
        for (int i = 0; i < pointsList_forDisplay_transformed.size(); i++) {
            Point point = pointsList_forDisplay_transformed.get(i);
            if (Math.abs(x - point.x) <= NEARBY_TOLERANCE && Math.abs(y - point.y) <= NEARBY_TOLERANCE) {
                // The display list and currentPointsList are read as parallel, so the same index
                // gives the model point for the touched screen point.
                return currentPointsList.get(i);
            }
        }

        //check the sub points
        for (int i = 0; i < subPointsList.size(); i++) {
            Point point =subPointsList.get(i);

            // the point was mapped to the previous screen matrix, so lets transform to the current matrix
            float[] screen = AreaUtils.toScreenPoint(point.x, point.y, ParentLayer.drawMatrix, map);

            if (Math.abs(x - screen[0]) <= NEARBY_TOLERANCE && Math.abs(y - screen[1]) <= NEARBY_TOLERANCE) {
                for (Line line : linesList_forDisplay) {
                    Point linePoint = AreaUtils.isPointOnLine(line.p1, line.p2, x, y)? line.p1: null;//check if the new point is on a line
                    if (linePoint != null)
                    {
                        currentPoint = point;

                        // Insert the point after the start of the line it lies on
                        ParentLayer.addPoint(currentPoint, this, pointsList_forDisplay_transformed.indexOf(linePoint)+1);
                        return point;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final int getPointCount() {
        // Returns 0 while the point list has not been created.
        return currentPointsList != null ? currentPointsList.size() : 0;
    }


    // Constructor for the Splitter class, taking ParentLayer as a parameter
    public Splitter(LayerManager ParentLayer) {
        super(ParentLayer.context, ParentLayer.drawMatrix, ParentLayer.inverseMatrix);
        this.ParentLayer = ParentLayer;
    }


    @Override
    public final void init(Context context, Matrix drawMatrix, Matrix inverseMatrix, boolean LoadMode) {
        super.init(context, drawMatrix, inverseMatrix, LoadMode);
        // The splitter starts out on the layer's main polygon until setPolygon picks another one.
        ParentPolygon = ParentLayer;//main polygon
        Label = "Splitter";
        pointColor = Color.BLUE;
        lineColor = Color.DKGRAY;
        calculationRequired = false;

    }
    @Override
    public final double calculateArea() {
        double area = 0;
        if (polyA != null) area += polyA.calculateArea();
        if (polyB != null) area += polyB.calculateArea();
        return area;
    }

    @Override
    public final double calculatePerimeter() {
        double perimeter = 0;
        // The shared split line is counted once by each half, so it is subtracted once. Halves of
        // 10 and 8 with a line of 3 give 15.
        if (polyA == null && polyB==null) perimeter= getTotalDistance();
        else {
            perimeter += polyA.calculatePerimeter();
            perimeter += polyB.calculatePerimeter();
            perimeter -= getTotalDistance();
        }
        return perimeter;
    }

    public final void snapEndpoints() {
        // Snap first and last points to nearest polygon vertices
        if (this.getPointCount()>0) {
            // Snap the first point of the loop to the nearest vertex in the original polygon
            Point firstPoint = currentPointsList.get(0);
            currentPointsList.remove(firstPoint);
            // The ends are replaced by what findMatchingPoint returns from the parent's points,
            // because splitPolygon and updateState look them up in that list with indexOf.
            currentPointsList.add(0,AreaUtils.findMatchingPoint(firstPoint, ParentPolygon.currentPointsList));

            // Snap the last point of the loop to the nearest vertex in the original polygon
            Point lastPoint = currentPointsList.get(getPointCount() - 1);
            currentPointsList.remove(lastPoint);
            currentPointsList.add(AreaUtils.findMatchingPoint(lastPoint,ParentPolygon.currentPointsList));
        }
    }

    public final double getTotalDistance() {
        double distance = 0;
        for (Line line : linesList_forCalculation) {
            distance += line.distance;
        }
        return distance *ActualScale;
    }

    public final void updateState() {
        State newState;
        PointsFigure ff;
        // Determine state change based on point count and position
        if (getPointCount() == 0 || (getPointCount() <= 1) || (ParentPolygon.currentPointsList.indexOf(this.currentPointsList.get(0)) == -1) || (ParentPolygon.currentPointsList.indexOf(this.currentPointsList.get(getPointCount() - 1)) == -1)) {
            ff=ParentPolygon;
            newState = State.EDITING_POLYGON;
        } else {
            // When the split is valid, both the parent and the layer are marked as split.
            ParentPolygon.currentState = State.POLYGON_SPLIT;
            ff=ParentLayer;
            newState = State.POLYGON_SPLIT;
        }
        ff.currentState =newState;
    }


    public final void setPolygon(PointsFigure figureParent) {
        ParentPolygon = figureParent;
        if(ParentPolygon == ParentLayer) {//this is the main polygon
            // The layer is not split directly. It is stood in for by a new LayerManager that holds
            // the same points list, not a copy, so changes to the points show in both.
            PointsFigure mainPolygon = new LayerManager(context, drawMatrix, inverseMatrix);
            ParentPolygon=mainPolygon;
            mainPolygon.name =figureParent.name;
            mainPolygon.currentPointsList=figureParent.currentPointsList;
        }
        ParentPolygon.currentState = State.POLYGON_SPLIT;
    }
}
