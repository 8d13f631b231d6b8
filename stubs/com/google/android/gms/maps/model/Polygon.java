// Stand-in for the Maps SDK's Polygon (needs Google Play services to render): a polygon kept on the stand-in map until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> overlays;
    private final List<LatLng> points;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    public Polygon(PolygonOptions options, List<Object> overlays) {
        this.overlays = overlays;
        this.points = new ArrayList<>(options.getPoints());
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void remove() {
        overlays.remove(this);
    }
}
