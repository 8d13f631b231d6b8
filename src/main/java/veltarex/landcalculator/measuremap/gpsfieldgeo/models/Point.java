/*
 * Stores a point as x and y, the only fields marked @Expose, plus a LatLng that toKmlCoordinate
 * writes longitude first (lat 10.5, lng 20.25 gives 20.25,10.5).
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;

public class Point {
    @Expose
    public double x;
    @Expose
    public double y;
    public LatLng latlang;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public String toKmlCoordinate() {
        return latlang.longitude + "," + latlang.latitude;
    }
}
