/*
 * Plain holder for a GeoJSON feature's type, properties and geometry.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import java.util.Map;

public class GeoJsonFeature {
    public  String type;
    public Map<String,Object> properties;
    public GeoJsonGeometry geometry;
}
