/*
 * Handles a place picked from the search popup. It drops a marker titled with the place at its
 * coordinates, moves the shared GoogleMapView.googleMap camera there at zoom 15 without animation,
 * and closes the popup. The static map must be set before a place is picked.
 */
package listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import veltarex.landcalculator.measuremap.gpsfieldgeo.GoogleMapView;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Search;

import app.adapters.PlaceClickListener;
import app.dialogs.PlaceSearchPopup;

public final class OptionListener implements PlaceClickListener {
    public final MainActivity activity;
    public final PlaceSearchPopup popup;

    public OptionListener(MainActivity activity, PlaceSearchPopup popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onPlaceClick(Search place) {
        LatLng latLng = place.getLatLng();
        GoogleMapView.googleMap.addMarker(new MarkerOptions().position(latLng).title(place.getTitle()));
        GoogleMapView.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
        popup.dismiss();
    }
}
