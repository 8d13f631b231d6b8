/*
 * Lists Search results in a RecyclerView, one row per place with its title and description, and
 * reports the tapped row's Search to onItemClickListener. The places list is held by reference, so
 * callers that change it must notify the adapter themselves.
 */
package app.canvas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Search;

import java.util.ArrayList;

import app.adapters.PlaceClickListener;

public final class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlaceHolder> {
    public final ArrayList<Search> places;
    public PlaceClickListener onItemClickListener;

    public PlacesAdapter(ArrayList<Search> places) {
        this.places = places;
    }

    @NonNull
    @Override
    public PlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceHolder holder, int position) {
        final Search place = places.get(position);
        holder.titleView.setText(place.getTitle());
        holder.descriptionView.setText(place.getDescription());
        // onItemClickListener is called without a null check, so it must be set before any row is
        // tapped; it is read at tap time, not when the row is bound.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onPlaceClick(place));
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    public static final class PlaceHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;

        /**
         * The two text views are looked up once per holder, so rebinding a recycled row skips
         * findViewById.
         */
        public PlaceHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.place_title);
            descriptionView = view.findViewById(R.id.place_description);
        }
    }
}
