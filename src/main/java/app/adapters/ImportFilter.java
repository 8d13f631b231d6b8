/*
 * Android Filter for the import list that hands each query to a FilterTask on the UI thread
 * instead of filtering in performFiltering.
 */
package app.adapters;

import android.widget.Filter;

public final class ImportFilter extends Filter {
    public final ImportAdapter adapter;

    public ImportFilter(ImportAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // The task only runs later on the UI thread, and the returned FilterResults carry no
        // values.
        adapter.activity.runOnUiThread(new FilterTask(this, constraint, results));
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.notifyDataSetChanged();
        adapter.activity.updateSelectAllIcon();
    }
}
