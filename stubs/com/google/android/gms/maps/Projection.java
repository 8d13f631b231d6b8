// Stand-in for the Maps SDK's Projection (needs Google Play services to render): Web Mercator on the map view's size, padding, camera target and zoom.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Maps camera tilt and bearing play no part here, unlike the Maps SDK's Projection, which accounts
 * for both.
 */
public final class Projection {
    private final double worldSize;
    private final double[] target;
    private final double centerX;
    private final double centerY;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    Projection(LatLng target, float zoom, int width, int height, int[] padding) {
        this.worldSize = 256 * Math.pow(2, zoom);
        this.target = world(target, worldSize);
        this.left = padding[0];
        this.top = padding[1];
        this.right = width - padding[2];
        this.bottom = height - padding[3];
        this.centerX = (left + right) / 2.0;
        this.centerY = (top + bottom) / 2.0;
    }

    static double[] world(LatLng latLng, double worldSize) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latLng.latitude))));
        return new double[]{(latLng.longitude + 180) / 360 * worldSize,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize};
    }

    static LatLng latLng(double x, double y, double worldSize) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize)))), x / worldSize * 360 - 180);
    }

    public Point toScreenLocation(LatLng location) {
        double[] point = world(location, worldSize);
        double dx = point[0] - target[0];
        dx -= worldSize * Math.round(dx / worldSize);
        return new Point((int) Math.round(centerX + dx), (int) Math.round(centerY + point[1] - target[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        return latLng(target[0] + point.x - centerX, target[1] + point.y - centerY, worldSize);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(left, bottom));
        LatLng nearRight = fromScreenLocation(new Point(right, bottom));
        LatLng farLeft = fromScreenLocation(new Point(left, top));
        LatLng farRight = fromScreenLocation(new Point(right, top));
        LatLngBounds bounds = new LatLngBounds.Builder().include(nearLeft).include(nearRight).include(farLeft).include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
