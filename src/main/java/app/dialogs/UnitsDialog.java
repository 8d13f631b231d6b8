/*
 * A full-screen dialog that lists units of one type from the local ObjectBox store, with a search
 * field that re-queries the store on every text change. Views and the adapter are created in
 * onCreate, so a listener set before then is held and applied there. The add button opens an
 * AddUnitDialog, and dismissing that dialog also closes this one.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class UnitsDialog extends Dialog {
    public String filterText;
    public UnitsAdapter adapter;
    public RecyclerView recyclerView;
    public Context context;
    public EditText searchField;
    public String unitType = "AREA";
    public TextView titleView;
    public ImageView addButton;
    public List<Unit> units = new ArrayList<>();
    public UnitClickListener itemListener;
    /**
     * Given to the adapter as its currentValue once the list is built.
     */
    public double baseValue;

    /**
     * The adapter is null before onCreate, so only the field is set then; onCreate copies the
     * field into the adapter.
     */
    public final void setItemListener(UnitClickListener itemListener) {
        this.itemListener = itemListener;
        if (adapter != null) adapter.clickListener = itemListener;
    }

    /**
     * unitType replaces the "AREA" default; baseValue is kept until onCreate runs.
     */
    public UnitsDialog(Context context, String unitType, double baseValue) {
        super(context, R.style.mydialog);
        this.unitType = unitType;
        this.baseValue = baseValue;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView; the window is then stretched to fill the screen
        // in both directions.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_units_list);
        this.recyclerView = findViewById(R.id.list);
        this.searchField = findViewById(R.id.search_et);
        this.titleView = findViewById(R.id.title);
        // Any type that does not take the first branch is titled DISTANCE UNITS in blue.
        if (unitType == "AREA") {
            titleView.setText("AREA UNITS");
            titleView.setTextColor(Color.BLACK);
        } else {
            titleView.setText("DISTANCE UNITS");
            titleView.setTextColor(Color.BLUE);
        }
        titleView.setBackgroundColor(Color.LTGRAY);
        this.addButton = findViewById(R.id.addButton);
        this.searchField.setShowSoftInputOnFocus(true);
        searchField.requestFocus();
        // This context is used for the AddUnitDialog and the layout manager.
        this.context = recyclerView.getContext();
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                var dialog = new AddUnitDialog(context, unitType);
                dialog.show();
                // Any dismissal of the add dialog also dismisses this dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        UnitsDialog.this.dismiss();
                    }
                });
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The initial list is every stored unit whose type equals unitType ignoring case, so
        // "area" matches "AREA".
        this.units = UnitsManager.box.query().equal(Unit_.type, unitType, StringOrder.CASE_INSENSITIVE).build().find();
        this.adapter = new UnitsAdapter(units);
        // Single selection. Clicks go to itemListener, which is null unless setItemListener ran
        // before onCreate.
        adapter.multiselect = false;
        adapter.clickListener = itemListener;
        recyclerView.setAdapter(adapter);
        this.adapter.currentValue = baseValue;

        // Asks UnitsManager for a server fetch with an empty type string and a null last argument;
        // nothing here waits for its result.
        UnitsManager.fetchUnitsFromServer(context, "", null);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-reads the whole field text, not just the edited span.
                filterText = searchField.getText().toString();
                // Matches units of this type whose name, origin, info or conversion contains the
                // text, ignoring case.
                var result = UnitsManager.box.query().equal(Unit_.type, unitType, StringOrder.CASE_INSENSITIVE)
                        .contains(Unit_.name, filterText, StringOrder.CASE_INSENSITIVE).or()
                        .contains(Unit_.origin, filterText, StringOrder.CASE_INSENSITIVE).or()
                        .contains(Unit_.info, filterText, StringOrder.CASE_INSENSITIVE).or()
                        .contains(Unit_.conversion, filterText, StringOrder.CASE_INSENSITIVE)
                        .build().find();
                // The list is refilled in place rather than reassigned, so the list object given
                // to UnitsAdapter is the one that changes before notifyDataSetChanged.
                units.clear();
                units.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
