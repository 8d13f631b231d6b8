/*
 * Holds a GeoJSON collection's features as untyped objects.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import java.util.List;

public class GeoJsonFeatureCollection {
    public List<Object> features;
}
