/*
 * Fragment that shows every stored area in a RecyclerView, read once from the ObjectBox store when
 * the view is created. The column count comes from the fragment arguments and picks the layout:
 * one column or fewer gives a vertical list, more gives a grid.
 */
package app.canvas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AreaListAdapter;
import app.analytics.Analytics;
import io.objectbox.Box;
import storage.ObjectBoxStore;
import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

/**
 * Lists the saved areas.
 */
public class HistoryFragment extends Fragment {


    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays at one column, giving a list, when no arguments are supplied.
     */
    public int columnCount = 1;
    public Box<AreaData> dataSource;
    public AreaListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If arguments exist but lack the key, getInt returns 0, and 0 still selects the list
            // layout.
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_data_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            // Reached only when the inflated root is itself a RecyclerView; otherwise dataSource
            // and adapter stay null and the view is returned without data.
            RecyclerView recyclerView = (RecyclerView) view;
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), columnCount));
            }
            dataSource = ObjectBoxStore.boxStore.boxFor(AreaData.class);
            // The adapter receives all areas as read at this moment; nothing in this class queries
            // the box again.
            adapter = new AreaListAdapter(dataSource.getAll());
            recyclerView.setAdapter(adapter);
        }
        // The screen is logged on every view creation, even when no RecyclerView was set up.
        Analytics.getInstance(getContext()).logScreen("SavedDataListFragment", "MainActivity");
        return view;
    }
}
