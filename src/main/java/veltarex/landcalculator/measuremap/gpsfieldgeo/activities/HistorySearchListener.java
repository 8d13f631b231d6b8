package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import androidx.appcompat.widget.SearchView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData_;

import app.adapters.AreaListAdapter;
import app.canvas.HistoryFragment;

import io.objectbox.query.QueryBuilder;

public final class HistorySearchListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    @Override
    public final boolean onQueryTextSubmit(String newText) {
        // Submitting adds nothing; returning false leaves the SearchView to its default handling.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // Expects the history fragment to be current. With any other fragment the cast throws, the
        // exception is only printed, and the list stays as it was.
        try {
            HistoryFragment historyFragment = (HistoryFragment)activity.currentFragment;
            AreaListAdapter adapter = historyFragment.adapter;
            QueryBuilder<AreaData> queryBuilder = historyFragment.dataSource.query();
            // Matches areas whose name contains the query, ignoring case.
            queryBuilder.contains(AreaData_.name, query, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            adapter.areas = queryBuilder.build().find();
            historyFragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public HistorySearchListener(final MainActivity activity) {
        this.activity = activity;
    }
}
