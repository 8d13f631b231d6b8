/*
 * Records one edit to a PointsFigure's point list so that it can be reversed and reapplied. The
 * caller fills action and point, and, depending on the action, the index or the previous and new
 * coordinates. undo reverses the edit and redo reapplies it. Both mark the layer dirty and, for
 * ADD and DELETE, move its pointserial counter in opposite directions. Undo and redo must
 * therefore alternate on one action to keep that counter in step.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import com.google.android.gms.maps.model.LatLng;

public class DrawAction {


    public LatLng new_ltlng;
    public double new_x;
    public double new_y;

    public PointsFigure.State prevState;

    public enum  ACTION{
        ADD, DELETE, UPDATE, CLOSE_POLYGON;
    }

    private LayerManager layer;

    public PointsFigure.State newState;

    public PointsFigure pointsFigure;

    public Point point;

  

    /**
     * List index at which the point is inserted or removed; -1 appends to the end.
     */
    public int insert_delete_index = -1;

    /**
     * CLOSE_POLYGON has no case here or in redo, so for it both methods only set isDirty and log.
     */
    public void undo() {

        layer.isDirty = true;
        System.out.println("UNDO ACTION: " + action+" size: "+pointsFigure.currentPointsList.size());

        switch (action) {
            case ADD:
                layer.pointserial--;
                // List.remove(Object) drops the first element equal to point, not the element at a
                // given index.
                pointsFigure.currentPointsList.remove(point);
                break;
            case DELETE:
                layer.pointserial++;
                // Reinserts at insert_delete_index, so a DELETE must record the position the point
                // was removed from.
                pointsFigure.currentPointsList.add( insert_delete_index ,point);
                break;
            case UPDATE:
                Point p = point;
                p.x = prev_x;
                p.y = prev_y;
                p.latlang = prev_ltlng;
                break;
        }
    }

    public void redo() {
        layer.isDirty = true;
        System.out.println("REDO ACTION: " + action+" size: "+pointsFigure.currentPointsList.size());


        switch (action) {
            case ADD:
                layer.pointserial++;
                // With -1 the point is appended; for example, on a three-point list it lands at
                // index 3. Any other value inserts it there and shifts the later points right.
                if (insert_delete_index == -1) {
                    pointsFigure.currentPointsList.add(point);
                }else {
                    pointsFigure.currentPointsList.add(insert_delete_index, point);
                }
                break;
            case DELETE:
                layer.pointserial--;
                pointsFigure.currentPointsList.remove(point);
                break;
            case UPDATE:
                Point p = point;
                p.x = new_x;
                p.y = new_y;
                p.latlang = new_ltlng;
                break;
        }
    }

    public ACTION action;
    public double prev_x;
    public double prev_y;
    public LatLng prev_ltlng;

    public DrawAction(PointsFigure.State prevSt, PointsFigure pointsFig, LayerManager layer) {
        this.prevState = prevSt;
        this.layer = layer;
        pointsFigure = pointsFig;
    }
}
