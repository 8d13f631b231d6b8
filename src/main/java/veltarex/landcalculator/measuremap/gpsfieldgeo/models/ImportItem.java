/*
 * Holds one imported shape: its name, description and list of map coordinates, plus a selection
 * flag and area and distance texts set after construction. Only the name, description and points
 * come from the constructor; the area and distance strings stay null until their setters run.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ImportItem {

    private String name;
    private String description;

    public ImportItem(String ShapeName, String ShapeDescription, ArrayList<LatLng> ShapeCoordinates) {
        name = ShapeName;
        description = ShapeDescription;
        // The caller's list is kept by reference, so later changes to it show through
        // getMapPoints.
        mapPoints = ShapeCoordinates;
    }

    public final List<LatLng> getMapPoints() {
        return mapPoints;
    }

    private List<LatLng> mapPoints;

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    private String imageUrl;

    private String area_calculated;

    private String distance_calculated;

    private Boolean isSelected = false;

    public final void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public final String getDistanceCalculated() {
        return distance_calculated;
    }

    public final void setDistanceCalculated(String distanceCalculated) {
        distance_calculated = distanceCalculated;
    }

    public final String getAreaCalculated() {
        return area_calculated;
    }

    public final void setAreaCalculated(String areaCalculated) {
        area_calculated = areaCalculated;
    }

    public final Boolean getSelected() {
        return isSelected;
    }
}
