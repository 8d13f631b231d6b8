/*
 * Presents a dialog of export formats, with image, KML, KMZ, PDF and GPX rows from
 * dialog_export_types. showShareOptions is read only in onCreate, so it must be set before the
 * dialog is first shown. It shows or hides the KML, KMZ and GPX rows, while the image and PDF rows
 * keep their layout visibility. Each row gets a click listener built from this dialog and an
 * index.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;

public final class ExportTypesDialog extends Dialog {
	/**
	 * Receives the chosen export option; the dialog keeps one in listener.
	 */
	public interface ExportTypesListener{
		void onOptionSelected(int option);
	}

	public ExportTypesListener listener;
	public ExportTypesDialog dialog;
	public boolean showShareOptions;
	public LinearLayout shareKmlOption;
	public LinearLayout shareKmzOption;
	public LinearLayout sharePdfOption;
	public LinearLayout shareGpxOption;
	public LinearLayout shareImageOption;

	public ExportTypesDialog(Context context) {
		super(context, R.style.mydialog);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wrap-content sizing fits the window to its contents instead of the theme default.
		this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(R.layout.dialog_export_types);
		this.dialog = this;
		this.shareImageOption = (LinearLayout) this.findViewById(R.id.share_with_image);
		this.shareKmlOption = (LinearLayout) this.dialog.findViewById(R.id.share_with_kml);
		this.sharePdfOption = (LinearLayout) this.dialog.findViewById(R.id.share_with_pdf);
		this.shareKmzOption = (LinearLayout) this.dialog.findViewById(R.id.share_with_kmz);
		this.shareGpxOption = (LinearLayout) this.dialog.findViewById(R.id.share_with_gpx);
		// With showShareOptions false, these three rows are GONE and take no space.
		this.shareKmlOption.setVisibility(this.showShareOptions ? View.VISIBLE : View.GONE);
		this.shareKmzOption.setVisibility(this.showShareOptions ? View.VISIBLE : View.GONE);
		this.shareGpxOption.setVisibility(this.showShareOptions ? View.VISIBLE : View.GONE);
		
		// Indices repeat across listener classes (image and KML both use 0), so only the class and
		// index together differ from row to row.
		this.shareImageOption.setOnClickListener(new ModeClickListener(this, 0));
		this.shareKmlOption.setOnClickListener(new ExportOptionClickListener(this, 0));
		this.sharePdfOption.setOnClickListener(new OptionClickListener(this, 1));
		this.shareKmzOption.setOnClickListener(new ModeClickListener(this, 1));
		this.shareGpxOption.setOnClickListener(new ExportOptionClickListener(this, 1));
	}
}
