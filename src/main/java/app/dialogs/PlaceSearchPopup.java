/*
 * Shows a focusable popup with a search field above a vertical list of place results. The Done
 * key, the search button and text changes are each handed to listener classes that hold this
 * popup. Searches go through performSearch, which sends the query and a "latitude,longitude"
 * string to the REST API. PlacesResultCallback then writes the results into the shared places list
 * and notifies the adapter. The public fields are the state those helpers read and write.
 */
package app.dialogs;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.GoogleMapView;
import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Search;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;

import java.util.ArrayList;

import app.adapters.PlaceClickListener;
import app.canvas.PlacesAdapter;
import app.network.ApiClient;

public final class PlaceSearchPopup extends PopupWindow {
    public RecyclerView recyclerView;
    public View contentView;
    public final EditText searchField;
    public ArrayList<Search> places = new ArrayList<>();
    public PlacesAdapter adapter;
    public PlaceClickListener itemListener;
    public Location location;
    public Context context;
    public int pageSize;
    public String query = "";
    public int requestCount = 0;
    public final View searchButton;

    public PlaceSearchPopup(Context context, Location location) {
        // The layout is inflated with no parent and sized to wrap its content; getContentView()
        // below returns this same view.
        super((((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_search_places, null)), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.location = location;
        // The popup must be focusable so the EditText can take keyboard input.
        this.setFocusable(true);
        contentView = getContentView();
        this.recyclerView = contentView.findViewById(R.id.list);
        searchField = contentView.findViewById(R.id.search_et);
        searchButton = contentView.findViewById(R.id.search_button);
        searchField.setShowSoftInputOnFocus(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The context comes from the inflated view, not the parameter, and PlacesResultCallback
        // uses it for its failure toast.
        this.context = recyclerView.getContext();
        searchField.requestFocus();
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        adapter = new PlacesAdapter(places);
        // itemListener is still null at this point, so the adapter starts without a listener until
        // setItemListener is called.
        adapter.onItemClickListener = itemListener;
        recyclerView.setAdapter(adapter);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));

        searchField.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Stores the listener and also pushes it into the existing adapter, because the adapter was
     * given the field's null value in the constructor.
     */
    public final void setItemListener(PlaceClickListener itemListener) {
        this.itemListener = itemListener;
        adapter.onItemClickListener = itemListener;
    }

    /**
     * Every call resets pageSize to 50 and increments requestCount, even when no request goes out.
     * Nothing is sent while GoogleMapView.googleMap is null. The construction-time location takes
     * priority; without it the map camera target is used, so a target at 12.5 and 77.25 gives
     * "12.5,77.25".
     */
    public final void performSearch(String query) {
        pageSize = 50;
        requestCount++;
        this.query = query;
        if (GoogleMapView.googleMap != null) {
            RestApi api = ApiClient.getApi();
            String coordinates;
            if (location != null)
                coordinates = location.getLatitude() + "," + location.getLongitude();
            else
                coordinates = GoogleMapView.googleMap.getCameraPosition().target.latitude + "," + GoogleMapView.googleMap.getCameraPosition().target.longitude;
            // Each search gets a fresh non-paginated callback, so its results replace the list
            // rather than extend it.
            api.searchPlace(this.query, coordinates).enqueue(new PlacesResultCallback(this));
        }
    }
}
