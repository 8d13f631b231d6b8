/*
 * Holds a GeoJSON geometry's type and untyped coordinates.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

public class GeoJsonGeometry {
    public String type;
    public Object coordinates;
}
