/*
 * Models a straight segment between two Points: it measures the segment, keeps a canvas Path from
 * p1 to p2, and draws a distance label along that path. rebuild must run before drawLabel, since
 * drawLabel reads the distance and path that rebuild sets. With a map, the distance is spherical
 * between the latlang values; without one, it is planar between the x/y values.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.maps.android.SphericalUtil;
import app.geo.AreaUtils;
import app.geo.DensityUtils;
import com.google.android.gms.maps.GoogleMap;

public class Line {

    public Point p1;
    public Point p2;
    public Point midPoint=new Point( );
    public Path path=new Path( );
    private double angle;
    public double distance;
    private static int labelsize = 250;
    public float label_x1;
    public float label_y1;
    public float label_x2;
    public float label_y2;

    public final void rebuild(final GoogleMap map) {
        // Rewinding clears the earlier segment, so the path holds only the current p1 to p2
        // stroke.
        this.path.rewind();
        if (map == null) {
            distance = AreaUtils.distance(this.p1.x, this.p1.y, this.p2.x, this.p2.y);
        } else {
            distance = SphericalUtil.computeDistanceBetween(this.p1.latlang, this.p2.latlang);
        }
        distance = Math.abs(distance);
        // The angle is in radians in x/y space and is set only here.
        angle = Math.atan2(this.p2.y - this.p1.y, this.p2.x - this.p1.x);
        this.path.moveTo((float) this.p1.x, (float) this.p1.y);
        this.path.lineTo((float) this.p2.x, (float) this.p2.y);
    }

    public final void drawLabel(final float scaledDistance, final Canvas canvas, final Paint paint, final Paint linePaint) {
        String lineDistance = AreaUtils.formatUnit(scaledDistance, false);
        float textWidth = paint.measureText(lineDistance);
        // The label is drawn only when the text plus a 12dp margin fits in the x/y length;
        // otherwise nothing is drawn and the label fields keep their old values.
        if (textWidth + DensityUtils.dpToPx(12) < AreaUtils.distance(this.p1.x, this.p1.y, this.p2.x, this.p2.y)) {
            // This centres the text: a distance of 200 with a text width of 60 gives startX = 100
            // - 30 = 70.
            double startX = this.distance / 2.0 - textWidth / 2.0f;
            Point point1 = AreaUtils.pointAlongLine(this.p1, this.p2, startX - DensityUtils.dpToPx(3));

            Point point2 = AreaUtils.pointAlongLine(this.p1, this.p2, startX + textWidth + DensityUtils.dpToPx(3));

            label_x1 = (float) point1.x;
            label_y1 = (float) point1.y;
            label_x2 = (float) point2.x;
            label_y2 = (float) point2.y;
            // The line spans the text plus 3dp on each side and is drawn before the text, so the
            // text sits on top.
            canvas.drawLine(label_x1, label_y1, label_x2, label_y2, linePaint);
            canvas.drawTextOnPath(lineDistance, this.path, (float) startX, DensityUtils.dpToPx(5), paint);
        }
    }

    public final Point computeMidPoint(final GoogleMap map) {
        if (map == null) {
            // Without a map, the midpoint is the plain average of the x and y values.
            midPoint = new Point((this.p1.x + this.p2.x) / 2.0, (this.p1.y + this.p2.y) / 2.0);
        }else
        {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boundsBuilder.include(this.p1.latlang);
            boundsBuilder.include(this.p2.latlang);
            LatLng latLng = boundsBuilder.build().getCenter();
            // With a map, the x and y of the midpoint hold latitude and longitude.
            midPoint = new Point(latLng.latitude, latLng.longitude);
            midPoint.latlang = latLng;
        }

        return this.midPoint;
    }

    public final void setLength(float requestedLength) {
        float length = requestedLength;
        // A zero request becomes 0.01, so p2 is never placed at a length of exactly zero.
        if (requestedLength == 0.0F) {
            length = 0.01F;
        }

        Point newEnd = AreaUtils.pointAlongLine(this.p1, this.p2, length);

        // Only x and y change, and p2 is the object given to the constructor, so every holder of
        // it sees the move.
        this.p2.x = newEnd.x;
        this.p2.y = newEnd.y;
    }

    public Line(final Point startPoint, final Point endPoint) {
        this.p1 = startPoint;
        this.p2 = endPoint;
    }
}
