/*
 * Asks, inside ImportActivity, whether imported data should come in as layers or as an area, using
 * the two rows of dialog_import_data_types. Each row is given a click listener built from this
 * dialog and a code: 2 for the layers row and 1 for the area row.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.ImportActivity;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.ImportClickListener;

public final class ImportDataTypesDialog extends AlertDialog {
	/**
	 * Callback for the chosen import type, kept in listener.
	 */
	public interface ImportDataTypesListener {
		void onTypeSelected(boolean asLayers);
	}

	public ImportDataTypesListener listener;
	public ImportDataTypesDialog dialog;
	public LinearLayout layersTypeButton;
	public LinearLayout areaTypeButton;

	/**
	 * Takes ImportActivity rather than any Context, tying the dialog to that screen.
	 */
	public ImportDataTypesDialog(ImportActivity context) {
		super(context);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(R.layout.dialog_import_data_types);
		this.dialog = this;
		this.layersTypeButton = (LinearLayout) this.findViewById(R.id.layers_type);
		this.areaTypeButton = (LinearLayout) this.dialog.findViewById(R.id.area_type);
		this.layersTypeButton.setOnClickListener(new OptionClickListener(this, 2));
		this.areaTypeButton.setOnClickListener(new ImportClickListener(this, 1));
	}
}
