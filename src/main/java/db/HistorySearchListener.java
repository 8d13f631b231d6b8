package db;

import androidx.appcompat.widget.SearchView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData_;

import app.adapters.AreaListAdapter;
import app.canvas.HistoryFragment;

import io.objectbox.query.QueryBuilder;

public final class HistorySearchListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    @Override
    public final void b(String newText) {
    }

    @Override
    public final void a(String query) {
        try {
            HistoryFragment historyFragment = (HistoryFragment)activity.currentFragment;
            AreaListAdapter adapter = historyFragment.adapter;
            QueryBuilder<AreaData> queryBuilder = historyFragment.box.g();
            queryBuilder.d(AreaData_.name, query);
            adapter.items = queryBuilder.a().e();
            historyFragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HistorySearchListener(final MainActivity activity) {
        this.activity = activity;
    }
}
