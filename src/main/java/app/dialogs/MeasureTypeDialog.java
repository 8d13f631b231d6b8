/*
 * Lets the user choose between distance and area measuring from the two rows of
 * dialog_measure_type_modes. Both rows are wired in onCreate with code 3, the distance row through
 * MeasureClickListener and the area row through OptionClickListener.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;

public final class MeasureTypeDialog extends AlertDialog {
	/**
	 * Callback for the chosen measure type, stored in listener.
	 */
	public interface MeasureTypeListener {
		void onMeasureTypeSelected(boolean isDistance);
	}

	public MeasureTypeListener listener;
	public MeasureTypeDialog dialog;
	public LinearLayout distanceButton;
	public LinearLayout areaButton;

	public MeasureTypeDialog(Context context) {
		super(context);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sized to its contents and set before the content view is inflated.
		this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(R.layout.dialog_measure_type_modes);
		this.dialog = this;
		this.distanceButton = (LinearLayout) this.findViewById(R.id.distance_measure);
		this.areaButton = (LinearLayout) this.dialog.findViewById(R.id.area_measure);
		this.distanceButton.setOnClickListener(new MeasureClickListener(this, 3));
		this.areaButton.setOnClickListener(new OptionClickListener(this, 3));
	}

}
