package app.dialogs;

import android.util.Log;
import android.widget.Toast;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Search;

import java.util.List;

import od.b_2;
import od.d_2;
import od.z_2;

public final class PlacesResultCallback implements d_2<List<Search>> {
    public final PlaceSearchPopup popup;
    public final boolean paginated;

    public PlacesResultCallback(PlaceSearchPopup popup) {
        this.popup = popup;
        this.paginated = false;
    }

    @Override
    public final void c(b_2<List<Search>> call, z_2<List<Search>> response) {
        if (response != null) {
            var l = response.b;
            if (l.size() < popup.pageSize) {
                Log.d("loaded", " loadedall :" + (l.size() + popup.places.size()));
            }
            if (paginated) {
                popup.places.remove(popup.places.size() - 1);
                popup.adapter.notifyItemRemoved(popup.places.size());
            } else {
                popup.places.clear();
                popup.adapter.notifyDataSetChanged();
            }
            for (int i = 0; i < l.size(); i++) {
                var item = l.get(i);
                popup.places.add(item);
                popup.adapter.notifyItemInserted(popup.places.indexOf(item));
            }
        }
        Log.d("Request COUNT", "COunt: " + popup.requestCount);
    }

    @Override
    public final void d(b_2<List<Search>> call, Throwable t) {
        Toast.makeText(popup.context, "failed:" + t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
