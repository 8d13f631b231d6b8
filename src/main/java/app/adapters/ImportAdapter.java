/*
 * Lists importable maps in a RecyclerView, binding each ImportItem to a card with its name,
 * description, computed area and perimeter, a selection checkbox and a static map thumbnail loaded
 * through Glide. items holds the full set while filteredItems holds what is shown. getItemCount
 * and binding read only filteredItems, whereas countSelected and getSelectedItems scan items, so a
 * selected item hidden by a filter still counts. Filtering is handed to an ImportFilter built
 * around this adapter, and clicks to listener objects that get the adapter, the item and the
 * holder.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.ImportActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.ImportItem;

import app.geo.AreaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for showing the import item
 */
public final class ImportAdapter extends RecyclerView.Adapter implements Filterable {
    public ImportSelectionListener listener;
    public ImportActivity activity;
    public List<ImportItem> items;
    /**
     * Rows actually displayed; positions passed to onBindViewHolder index into this list, not into
     * items.
     */
    public List<ImportItem> filteredItems;

    /**
     * Construction
     */
    public ImportAdapter(ImportActivity activity, ImportSelectionListener listener) {
        this.listener = listener;
        this.activity=activity;
        items = new ArrayList<>();
        // A separate list object from items, so the two lists can hold different contents later.
        filteredItems = new ArrayList<>(items);
    }

    /**
     * Count the selected items
     */
    public int countSelected() {
        int count = 0;
        // Scans the full items list rather than filteredItems, so the count includes selected
        // items a filter currently hides.
        for (ImportItem item : items) {
            if (item.getSelected()) count++;
        }
        return count;
    }

    /**
     * Get a list of selected items
     */
    public ArrayList<ImportItem> getSelectedItems() {
        ArrayList<ImportItem> selectedItems = new ArrayList<>();
        for (ImportItem item : items) {
            if (item.getSelected()) selectedItems.add(item);
        }
        return selectedItems;
    }

    @Override
    public Filter getFilter() {
        // A new filter object is created on each call, each one holding this adapter.
        return new ImportFilter(this);
    }

    @Override
    /** Returns number of items we are displaying*/
    public int getItemCount() {
        return filteredItems.size();
    }

    /**
     * Builds a 200x200 hybrid static map request whose path lists every point as "lat,lng" joined
     * by "|", then has Glide load the image into the holder's thumbnail view.
     */
    public void loadMapThumbnail(final ImportViewHolder holder, List<LatLng> mapPoints) {
        StringBuilder urlBuilder = new StringBuilder("https://maps.googleapis.com/maps/api/staticmap?");
        urlBuilder.append("size=").append(200).append("x").append(200);
        urlBuilder.append("&maptype=hybrid");
        urlBuilder.append("&path=color:blue|weight:3|fillcolor:0xFFFF00");
        for (LatLng latLng : mapPoints) {
            urlBuilder.append("|").append(latLng.latitude).append(",").append(latLng.longitude);
        }
        // The key comes from a string resource, so it goes through the activity's resources.
        urlBuilder.append("&key=").append(activity.getString(R.string.MAPS_API_KEY));

        String mapUrl = urlBuilder.toString();
        com.bumptech.glide.Glide.with(activity).load(mapUrl).into(holder.thumbnailView);
    }

    /**
     * Formats the perimeter of the closed polygon through the given points.
     */
    public static String formatPerimeter(List<LatLng> mapPoints) {
        int numPoints = 0;
        if (mapPoints != null) {
            numPoints = mapPoints.size();
        }
        double perimeter = 0;
        // The last point is joined back to the first one
        for (int i = 0; i < mapPoints.size(); i++) {
            perimeter += AreaUtils.distanceBetween(mapPoints.get(i), mapPoints.get((i + 1) % mapPoints.size()));
        }
        StringBuilder perimeterText = new StringBuilder("Perimeter: ");
        perimeterText.append(AreaUtils.formatUnit(perimeter, true));
        return perimeterText.toString();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Guards against a position outside the displayed list, logging it and leaving the holder
        // unchanged.
        if (position < 0 || position >= filteredItems.size()) {
            Log.e("import adapter", "Invalid position: " + position);
            return;
        }
        final ImportViewHolder importviewHod=(ImportViewHolder)holder;
        try {
            ImportItem item = filteredItems.get(position);
            importviewHod.nameView.setText(item.getName());
            List<LatLng> mapPoints=item.getMapPoints();
            double area = 0;
            // Fewer than three points cannot enclose an area, so such maps show an area of 0.
            if (mapPoints.size() >= 3) {
                area = AreaUtils.calcAreaOfMap(mapPoints);
            }

            // The formatted area and perimeter are stored back on the item as well as shown in the
            // row.
            item.setAreaCalculated("AREA: " + AreaUtils.formatDefaultUnit(area));
            item.setDistanceCalculated(formatPerimeter(item.getMapPoints()));
            // The area view shows the item's description; the area and perimeter text go together
            // into the perimeter view.
            importviewHod.areaView.setText(item.getDescription());
            importviewHod.perimeterView.setText(item.getAreaCalculated() + " " + item.getDistanceCalculated());
            importviewHod.checkBox.setChecked(item.getSelected());

            //map
            loadMapThumbnail(importviewHod, item.getMapPoints());

            // Listeners are reattached on every bind so a recycled holder acts on its current
            // item.
            importviewHod.checkBox.setOnClickListener(new ImportItemClickListener(this, item,  importviewHod));
            importviewHod.itemView.setOnClickListener(new ImportRowClickListener(this, item, importviewHod, 1));
        } catch (Exception e) {
            // Any failure while binding one row is logged and that row is left partly filled, so
            // the list keeps working.
            Log.e("import adapter", "onBindViewHolder: " + e, e);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_importitem, parent, false));
    }

    /** ViewHolder inner class*/
    public final class ImportViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView nameView;
        public TextView areaView;
        public TextView perimeterView;
        public CheckBox checkBox;

        public ImportViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_map_name);
            areaView = view.findViewById(R.id.tv_area);
            perimeterView = view.findViewById(R.id.tv_perimeter);
            checkBox = view.findViewById(R.id.checkBox);
            thumbnailView = view.findViewById(R.id.img_map_thumbnail);
        }
    }

    /**
     * Interface for a listener
     */
    public interface ImportSelectionListener {
        void onItemsSelected();
    }
}
