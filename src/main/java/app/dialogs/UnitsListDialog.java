/*
 * Shows a full-screen list of the saved AreaData records from ObjectBox, with a live name search.
 * onCreate loads every record into an AreaListAdapter, hands it the selection listener, and
 * re-queries the box on each keystroke, swapping the adapter's list and notifying it. setListener
 * may be called before or after onCreate: the listener is stored and, once the adapter exists,
 * forwarded to it. measureMode is read only in onCreate, so it must be set before the dialog is
 * first shown.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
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
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData_;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import app.adapters.AreaListAdapter;
import io.objectbox.Box;
import storage.ObjectBoxStore;

public final class UnitsListDialog extends Dialog {
	public Context context;
	public AreaListAdapter unitsAdapter;
	public Box<AreaData> areaBox;
	public EditText searchEditText;
	public String searchText;
	/**
	 * "AREA" gives the black "Saved Measurements" title; any other value gives "DISTANCE UNITS" in
	 * blue.
	 */
	public String measureMode = "AREA";
	public AreaListAdapter.UnitSelectionListener listener;
	public ImageView addButton;
	public TextView titleView;
	public RecyclerView unitsList;

	public final void setListener(AreaListAdapter.UnitSelectionListener listener) {
		this.listener = listener;
		// Before onCreate the adapter is null, so the listener is only stored here and copied in
		// later.
		if (this.unitsAdapter != null) this.unitsAdapter.unitSelectionListener = listener;
	}

	public UnitsListDialog(Context context) {
		super(context, R.style.mydialog);
		this.measureMode = "AREA";
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, after which window features can no longer be requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(R.layout.dialog_units_list);
		this.unitsList = (RecyclerView) this.findViewById(R.id.list);
		this.searchEditText = (EditText) this.findViewById(R.id.search_et);
		this.titleView = (TextView) this.findViewById(uk.co.chrisjenx.calligraphy.R.id.title);
		if (this.measureMode == "AREA") {
			this.titleView.setText("Saved Measurements");
			this.titleView.setTextColor(Color.BLACK);
		} else {
			this.titleView.setText("DISTANCE UNITS");
			this.titleView.setTextColor(Color.BLUE);
		}

		this.titleView.setBackgroundColor(Color.LTGRAY);
		this.addButton = (ImageView) this.findViewById(R.id.addButton);
		// The context is taken from the inflated list for use by the layout manager.
		this.context = this.unitsList.getContext();
		this.addButton.setVisibility(View.GONE);
		this.unitsList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
		this.areaBox = ObjectBoxStore.boxStore.boxFor(AreaData.class);
		// getAll loads every stored area at once, with no filtering.
		List areas = this.areaBox.getAll();
		this.unitsAdapter = new AreaListAdapter(areas);
		// Copies in a listener set earlier through setListener.
		this.unitsAdapter.unitSelectionListener = this.listener;
		this.unitsList.setAdapter(this.unitsAdapter);
		// Called on each onCreate; its result is not used here.
		UnitsManager.fetchUnitsFromServer(this.context, "", null);
		this.searchEditText.addTextChangedListener(
				new TextWatcher() {
					@Override
					public void afterTextChanged(Editable s) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Read from the field, which holds the same text as s.
						UnitsListDialog.this.searchText = UnitsListDialog.this.searchEditText.getText().toString();
						QueryBuilder<AreaData> query = UnitsListDialog.this.areaBox.query();
						// A case-insensitive substring match on the area name, so "farm" finds
						// "North Farm".
						query.contains(AreaData_.name, UnitsListDialog.this.searchText, QueryBuilder.StringOrder.CASE_INSENSITIVE);
						// A new query is built and run on each keystroke, and the adapter's list
						// is replaced outright rather than updated in place.
						UnitsListDialog.this.unitsAdapter.areas = query.build().find();
						UnitsListDialog.this.unitsAdapter.notifyDataSetChanged();
					}
				});
	}
}
