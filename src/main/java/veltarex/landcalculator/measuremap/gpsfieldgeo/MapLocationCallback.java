package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class MapLocationCallback extends LocationCallback {
    public final GoogleMapView mapView;

    public MapLocationCallback(GoogleMapView mapView) {
        this.mapView = mapView;
    }

    /**
     * One result can hold several fixes. Each is added in delivery order.
     */
    @Override
    public void onLocationResult(LocationResult result) {
        for (Location location : result.getLocations()) {
            mapView.addLocationPoint(location);
        }
    }
}
