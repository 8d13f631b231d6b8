/*
 * A popup form of the unit list. It inflates the same dialog_units_list layout, loads units of the
 * given type from the ObjectBox store with multi-select turned on, and passes text changes to
 * UnitFilterWatcher. All setup happens in the constructor, so every field is ready once the popup
 * exists.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit_;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;

import java.util.ArrayList;
import java.util.List;

import app.adapters.UnitsAdapter;
import app.adapters.UnitsAdapter.UnitClickListener;

import io.objectbox.query.QueryBuilder.StringOrder;

public final class UnitsPopup extends PopupWindow {
    public String filterText;
    public UnitsAdapter adapter;
    public RecyclerView recyclerView;
    public Context context;
    public EditText searchField;
    public String unitType = "AREA";
    public ImageView addButton;
    public List<Unit> units = new ArrayList<>();
    public UnitClickListener itemListener;
    public View contentView;

    public UnitsPopup(Context context, String unitType) {
        // The layout is inflated with no parent and sized to wrap its content.
        super((((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_units_list, null)), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.unitType = unitType;
        contentView = getContentView();

        // The popup must be focusable so the search field can receive keyboard input.
        this.setFocusable(true);
        this.recyclerView = contentView.findViewById(R.id.list);
        this.searchField = contentView.findViewById(R.id.search_et);
        this.addButton = contentView.findViewById(R.id.addButton);
        // The add button from the shared layout is hidden in this popup.
        this.addButton.setVisibility(View.GONE);
        this.searchField.setShowSoftInputOnFocus(true);
        searchField.requestFocus();
        this.context = recyclerView.getContext();
        addButton.setOnClickListener(new AddUnitClickListener(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The type is compared ignoring case, and units is reassigned before the adapter is built,
        // so the adapter receives the queried list.
        this.units = UnitsManager.box.query().equal(Unit_.type, unitType, StringOrder.CASE_INSENSITIVE).build().find();
        this.adapter = new UnitsAdapter(units);
        adapter.multiselect = true;

        // itemListener is always null at this point in the constructor, so the adapter starts with
        // no click listener.
        adapter.clickListener = itemListener;
        recyclerView.setAdapter(adapter);
        // currentValue is fixed at 0.0, whereas UnitsDialog passes its baseValue.
        this.adapter.currentValue = 0.0;
        // Requests a server fetch with an empty type string and no callback; the constructor does
        // not wait for it.
        UnitsManager.fetchUnitsFromServer(this.context, "", null);
        searchField.addTextChangedListener(new UnitFilterWatcher(this));
    }
}
