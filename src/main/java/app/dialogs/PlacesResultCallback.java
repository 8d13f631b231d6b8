/*
 * Receives place search results for a PlaceSearchPopup and copies them into the popup's places
 * list, notifying the adapter of each change. A response with no body is passed to onFailure,
 * which shows the error as a toast.
 */
package app.dialogs;

import android.util.Log;
import android.widget.Toast;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Search;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlacesResultCallback implements Callback<List<Search>> {
    public final PlaceSearchPopup popup;
    /**
     * The only constructor sets this to false, so each response clears the list instead of
     * removing a trailing item.
     */
    public final boolean paginated;

    public PlacesResultCallback(PlaceSearchPopup popup) {
        this.popup = popup;
        this.paginated = false;
    }

    @Override
    public final void onResponse(Call<List<Search>> call, Response<List<Search>> response) {
        if (response != null) {
            var l = response.body();
            if (l == null) {
                // A missing body, such as from a non-2xx status, becomes a failure toast like
                // "failed:HTTP 404".
                onFailure(call, new IOException("HTTP " + response.code()));
                return;
            }
            if (l.size() < popup.pageSize) {
                // Adds the new batch to the old list size before clearing; 20 results with 10
                // places still shown logs 30.
                Log.d("loaded", " loadedall :" + (l.size() + popup.places.size()));
            }
            if (paginated) {
                popup.places.remove(popup.places.size() - 1);
                popup.adapter.notifyItemRemoved(popup.places.size());
            } else {
                popup.places.clear();
                popup.adapter.notifyDataSetChanged();
            }
            // Each item is appended and then announced to the adapter at its position in the list.
            for (int i = 0; i < l.size(); i++) {
                var item = l.get(i);
                popup.places.add(item);
                popup.adapter.notifyItemInserted(popup.places.indexOf(item));
            }
        }
        Log.d("Request COUNT", "COunt: " + popup.requestCount);
    }

    @Override
    public final void onFailure(Call<List<Search>> call, Throwable t) {
        Toast.makeText(popup.context, "failed:" + t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
