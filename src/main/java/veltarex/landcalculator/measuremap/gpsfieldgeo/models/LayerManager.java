package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.annotations.Expose;

import app.geo.AreaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A figure that also holds splitter lines and the marker and delete buttons for editing points.
 * pointserial goes up with each add and down with each delete.
 */
public class LayerManager extends PointsFigure {
    public MarkerButton markerButton;
    public DeleteButton deleteButton;
    public Splitter splitter;
    @Expose
    public List<Splitter> splitters;
    public int pointserial;
    public boolean dragging;

    public LayerManager(Context context, Matrix drawMatrix, Matrix inverseMatrix) {
        super(context, drawMatrix, inverseMatrix);
    }

    @Override
    public void init(Context context, Matrix drawMatrix, Matrix inverseMatrix, boolean setCurrentPointsList) {
        super.init(context, drawMatrix, inverseMatrix, setCurrentPointsList);
        markerButton = new MarkerButton(context, drawMatrix, inverseMatrix);
        deleteButton = new DeleteButton(context);
        // splitters is @Expose, so it comes from serialized data and may be null. Each splitter
        // gets its parent before init, and its endpoints are snapped only after init.
        if (splitters == null) splitters = new ArrayList<>();
        for (Splitter s : splitters) {
            s.ParentLayer = this;
            s.init(context, drawMatrix, inverseMatrix, setCurrentPointsList);
            s.snapEndpoints();
        }
    }

    public List<Splitter> getSplitters() {
        return splitters;
    }

    /**
     * DEFAULT_FOR_LAST_INDEX appends; any other index inserts there and shifts the later points.
     * Every add, including one to a splitter, bumps pointserial and marks this layer dirty.
     */
    public void addPoint(Point point, PointsFigure figure, int index) {
        if (index == DEFAULT_FOR_LAST_INDEX) figure.currentPointsList.add(point);
        else figure.currentPointsList.add(index, point);
        pointserial++;
        isDirty = true;
    }

    @Override
    public void draw(Canvas canvas, Matrix drawMatrix, GoogleMap map, boolean isEditing) {
        super.draw(canvas, drawMatrix, map, isEditing);
        for (Splitter s : splitters) s.draw(canvas, drawMatrix, map, isEditing);
        Point selected = markerButton.selectedPoint;
        // Buttons are drawn only while editing with a point selected. The marker is centred on the
        // point horizontally: a point at screen x 200 with halfWidth 24 puts the marker at x 176.
        if (!isEditing || selected == null) return;
        float[] screen = AreaUtils.toScreenPoint(selected.x, selected.y, drawMatrix, map);
        markerButton.x = screen[0] - markerButton.halfWidth;
        markerButton.y = screen[1];
        markerButton.draw(canvas);
        deleteButton.alignToMarker(markerButton);
        deleteButton.draw(canvas);
    }

    /**
     * Hit order is delete button, marker, splitter point, corner, then midpoint; the first hit
     * returns true. A miss clears the selection and returns false.
     */
    public boolean onTouchDown(float x, float y) {
        Point selected = markerButton.selectedPoint;
        if (selected != null && deleteButton.containsPoint(x, y)) {
            // Removes the point from whichever figure owns it, which may be a splitter.
            markerButton.pointsFigure.currentPointsList.remove(selected);
            markerButton.setSelectedPoint(null, this);
            pointserial--;
            isDirty = true;
            return true;
        }
        if (selected != null && markerButton.containsPoint(x, y)) {
            dragging = true;
            return true;
        }
        if (currentState == State.CREATING_SPLITTER_LINE) {
            Point point = splitter.findPointAt(x, y);
            if (point != null) {
                markerButton.setSelectedPoint(point, splitter);
                dragging = true;
                return true;
            }
        }
        // The display list is indexed in step with currentPointsList, so a hit at i maps to
        // currentPointsList.get(i). The hit area is a square of plus or minus NEARBY_TOLERANCE on
        // each axis.
        for (int i = 0; i < pointsList_forDisplay_transformed.size(); i++) {
            Point p = pointsList_forDisplay_transformed.get(i);
            if (Math.abs(x - p.x) <= NEARBY_TOLERANCE && Math.abs(y - p.y) <= NEARBY_TOLERANCE) {
                if (currentState == State.CREATING_SPLITTER_LINE) {
                    // In splitter mode, a corner tap adds that same Point object to the splitter,
                    // not a copy.
                    addPoint(currentPointsList.get(i), splitter, DEFAULT_FOR_LAST_INDEX);
                    splitter.updateState();
                    return true;
                }
                markerButton.setSelectedPoint(currentPointsList.get(i), this);
                dragging = true;
                return true;
            }
        }
        // Midpoints are checked only while no splitter is being drawn. Sub point i is inserted at
        // i + 1, right after corner i, and becomes a corner itself.
        for (int i = 0; i < subPointsList.size() && currentState != State.CREATING_SPLITTER_LINE; i++) {
            Point sub = subPointsList.get(i);
            float[] p = AreaUtils.toScreenPoint(sub.x, sub.y, drawMatrix, map);
            if (Math.abs(x - p[0]) <= NEARBY_TOLERANCE && Math.abs(y - p[1]) <= NEARBY_TOLERANCE) {
                addPoint(sub, this, i + 1);
                markerButton.setSelectedPoint(sub, this);
                dragging = true;
                return true;
            }
        }
        markerButton.setSelectedPoint(null, this);
        return false;
    }

    /**
     * dx and dy are screen pixels. The point is moved on screen and mapped back through the
     * inverse, so a drag follows the finger at any zoom.
     */
    public boolean onDragMarker(float dx, float dy) {
        Point point = markerButton.selectedPoint;
        if (!dragging || point == null) return false;
        float[] screen = AreaUtils.toScreenPoint(point.x, point.y, drawMatrix, map);
        Point moved = AreaUtils.screenToMapPoint(screen[0] + dx, screen[1] + dy, inverseMatrix, map);
        point.x = moved.x;
        point.y = moved.y;
        point.latlang = moved.latlang;
        isDirty = true;
        return true;
    }

    public boolean commitPointUpdate() {
        // Ends a drag and lets the splitter refresh its state after the move.
        if (!dragging) return false;
        dragging = false;
        if (splitter != null) splitter.updateState();
        return true;
    }

    public boolean handleSingleTap(float x, float y) {
        Point point = AreaUtils.screenToMapPoint(x, y, inverseMatrix, map);
        // A tap on empty space extends a splitter only once it has a point; the first point has to
        // come from a corner tap in onTouchDown.
        if (currentState == State.CREATING_SPLITTER_LINE && splitter.getPointCount() > 0) {
            addPoint(point, splitter, DEFAULT_FOR_LAST_INDEX);
            splitter.updateState();
            return true;
        }
        if (currentState != State.CREATING_LINE) return false;
        addPoint(point, this, DEFAULT_FOR_LAST_INDEX);
        return true;
    }

    public boolean handleDoubleTap(float x, float y) {
        // Closing needs an area figure, not a distance, with at least 3 points. A double tap with
        // 2 points does nothing.
        if (currentState != State.CREATING_LINE || isDistanceType || getPointCount() < 3) return false;
        currentState = State.EDITING_POLYGON;
        isDirty = true;
        return true;
    }
}
