/*
 * A canvas marker that follows the selected point of a figure, placed by converting that point to
 * screen coordinates with the shared draw matrix.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;
import android.graphics.Matrix;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;

import app.geo.AreaUtils;

public class MarkerButton extends CanvasButton {
    public Point selectedPoint;
    public Matrix drawMatrix;
    public Matrix inverseMatrix;
    public PointsFigure pointsFigure;

    /**
     * Always records the figure. A null point hides the marker, the same point returns at once
     * without repositioning, and a new point is projected and shifted left by halfWidth to center
     * it horizontally.
     */
    public final Point setSelectedPoint(Point point, PointsFigure figure) {
        pointsFigure = figure;

        if (point == null) {
            isVisible = false;
            selectedPoint = null;
        } else if (selectedPoint == point) {
            return point;
        } else {
            selectedPoint = point;
            float[] points = AreaUtils.toScreenPoint(point.x, point.y, drawMatrix, PointsFigure.map);
            x = points[0] - halfWidth;
            y = points[1];
            isVisible = true;
        }

        return point;
    }

    public MarkerButton(Context context, Matrix drawMatrix, Matrix inverseMatrix) {
        super(context.getResources().getDrawable(R.drawable.map_marker), 50, 65);
        this.drawMatrix = drawMatrix;
        this.inverseMatrix = inverseMatrix;
    }
}
