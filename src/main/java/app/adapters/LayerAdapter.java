/*
 * Shows one numbered, colored card per layer in a RecyclerView and keeps each card's look in step
 * with its layer's selection state. Binding gives each layer an id and a color from
 * AreaUtils.markerColors based on its position, then records the holder in holders; recycling
 * removes it, so updateSelectionColors repaints only the holders currently bound. Clicks go to a
 * LayerClickListener built with this adapter and the holder.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.LayerManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.PointsFigure;

import app.geo.AreaUtils;

import java.util.ArrayList;
import java.util.List;

/** Layers Adapter for layer selector*/
public final class LayerAdapter extends RecyclerView.Adapter {
    /**
     * Holders currently bound, added in onBindViewHolder and removed in onViewRecycled.
     */
    public ArrayList<LayerViewHolder> holders = new ArrayList<>();
    public  final List<LayerManager> layers;
    public  LayerAdapter.LayerSelectionListener listener;

                                /** layers list*/
    public LayerAdapter(ArrayList layers) {
        // Keeps the caller's list itself, so changes to it are visible on the next bind.
        this.layers = layers;
    }

    @Override
    public int getItemCount() {
        return layers.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LayerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layer, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Dropping the recycled holder stops later color updates from touching a view reused for
        // another layer.
        holders.remove(holder);
    }

    /**
     * Every card keeps its layer's color; a selected layer is drawn fully opaque, any other at 0.3
     * alpha.
     */
    public void updateSelectionColors() {
        for (LayerViewHolder holder : holders) {
            PointsFigure layer = holder.layer;
            //update backgroundcolor
            if (layer.isSelected) {
                // Color.parseColor throws IllegalArgumentException if layer.color is not a
                // parsable color string.
                holder.root.setBackgroundColor(Color.parseColor(layer.color));
                holder.root.setAlpha(1f);
                holder.numberView.setTextColor(Color.BLACK);
            } else {
                holder.root.setBackgroundColor(Color.parseColor(layer.color));
                holder.numberView.setTextColor(Color.BLACK);
                holder.root.setAlpha(0.3f);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, int position) {
        LayerViewHolder holder =(LayerViewHolder)hold;
        if (layers.size() == 0) return;

        LayerManager layer = layers.get(position);
        holder.layer = layer;
        // The shown number is 1-based, so the layer at position 0 is labeled "1".
        holder.position = position + 1;
        layer.id = position;
        // Colors cycle through markerColors; with five colors, position 7 gets index 2.
        layer.color = AreaUtils.markerColors[position % AreaUtils.markerColors.length];
        // Called after the color is assigned, so the paints are updated with the new color.
        layer.updatePaints();
        holder.numberView.setText("" + holder.position);
        holders.add(holder);
        holder.root.setOnClickListener(new LayerClickListener(this, holder));

        // When we have new items these need to be adjusted.
        updateSelectionColors();
    }


    /**
     * Interface for a listener
     */
    public interface LayerSelectionListener {
        void onLayerSelected(LayerManager layer, int position);
    }


    /**view holder for showing if a map has been selected*/
    public final class   LayerViewHolder extends RecyclerView.ViewHolder {
        public LayerManager layer;
        /**
         * Label number shown on the card; it starts at 1 until the first bind sets it.
         */
        public int position = 1;
        public final View root;
        public final TextView numberView;

        public LayerViewHolder(View view) {
            super(view);
            root = view;
            numberView = view.findViewById(R.id.layer_number);
        }

        @NonNull
        @Override
        public String toString() {
            // Adds the displayed layer number to the default description.
            return super.toString() + " '" + numberView.getText() + "'";
        }
    }
}
