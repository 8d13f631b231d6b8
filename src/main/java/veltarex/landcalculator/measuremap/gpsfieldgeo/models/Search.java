/*
 * Holds a search result's title, description and latitude and longitude, and hands the coordinates
 * out as a Maps LatLng.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import com.google.android.gms.maps.model.LatLng;

public class Search {

    private String description;
    private double lat;
    private double lng;
    private String title;

    public final String getDescription() {
        return this.description;
    }

    /**
     * Builds a new LatLng on every call from the stored latitude and longitude.
     */
    public final LatLng getLatLng() {
        return new LatLng(this.lat, this.lng);
    }

    public final String getTitle() {
        return this.title;
    }
}
