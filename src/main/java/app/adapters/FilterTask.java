/*
 * Rebuilds the import adapter's visible list from a search string on the UI thread, then refreshes
 * the list and the activity's select-all icon.
 */
package app.adapters;

import android.util.Log;
import android.widget.Filter;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.ImportItem;

import java.util.ArrayList;

public final class FilterTask implements Runnable {
    public final ImportFilter filter;
    public final CharSequence constraint;
    public final Object results;

    public FilterTask(ImportFilter filter, CharSequence constraint, Object results) {
        this.filter = filter;
        this.constraint = constraint;
        this.results = results;
    }

    @Override
    public void run() {
        String searchText = constraint.toString();
        // An empty query makes filteredItems the same list object as items, so the full list
        // shows.
        if (searchText.isEmpty())
            filter.adapter.filteredItems = filter.adapter.items;
        else {
            ArrayList<ImportItem> filtered = new ArrayList<>();

            for (ImportItem item : filter.adapter.items)
                if (item.getName().toLowerCase().contains(searchText.toLowerCase())) filtered.add(item);

            filter.adapter.filteredItems = filtered;
        }

        Log.d("import adapter", "performFiltering search: "+searchText);
        Log.d("import adapter", "performFiltering: "+filter.adapter.filteredItems);

        // Redraw only after filteredItems is replaced.
        filter.adapter.notifyDataSetChanged();
        filter.adapter.activity.updateSelectAllIcon();
    }
}
