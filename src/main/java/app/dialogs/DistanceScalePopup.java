/*
 * Opens a full-screen popup in which the current area's scale is edited as a real distance for the
 * canvas layer's first line, in the app's selected area unit. The constructor builds, wires and
 * shows the popup in one go, so creating an instance is enough to display it. The edit text's
 * watcher and the plus and minus listeners share the same AreaData and CanvasFragment, write the
 * scale back into the area and repaint the canvas. It closes when the field loses focus or the
 * backdrop is touched, and the dismiss listener then undoes the flags set here.
 */
package app.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit_;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import app.canvas.CanvasFragment;
import app.geo.AreaUtils;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import java.util.Locale;

public final class DistanceScalePopup extends PopupWindow {
	public View contentView;
	public DistanceScalePopup popup;

	public DistanceScalePopup(Context context, View parentView, CanvasFragment fragment) {
		super(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_scale_distance, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Set to true while the popup is open; DistanceScaleDismissListener sets it back to false.
		fragment.autoSaved = true;
		AreaData area = fragment.currentArea;
		this.contentView = this.getContentView();
		this.setFocusable(true);
		this.popup = this;
		this.setOnDismissListener(new DistanceScaleDismissListener(fragment));
		EditText scaleEt = (EditText) this.contentView.findViewById(R.id.scale_et);
		TextView scaleTv = (TextView) this.contentView.findViewById(R.id.scale_tv);
		// The displayed distance is the first line's length times the unit factor times the area's
		// computed scale, so 10 × 1 × 0.5 shows "5.00".
		double scaleDist = (double) fragment.currentLayer.firstLine.distance * AreaUtils.getUnitFactor() * (double) area.computeScale();
		// Set before the text watcher is attached below, so this initial value does not write a
		// scale back into the area.
		scaleEt.setText(String.format(Locale.US, "%.2f", scaleDist));
		String scaleTvText = "Distance in ";
		// Looks up the Unit whose unit_id matches the app's area unit, ignoring case; the query is
		// closed right after findFirst.
		Query<Unit> query = UnitsManager.box.query().equal(Unit_.unit_id, MyApplication.getUnitArea(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
		Unit unit = query.findFirst();
		query.close();
		if (unit == null) {
			scaleTvText = scaleTvText + "--NO UNIT SET--";
		} else {
			scaleTvText = scaleTvText + unit.getName();
		}

		scaleTvText = scaleTvText + ":";
		scaleTv.setText(scaleTvText);
		// Focus plus SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard on the field as soon as
		// the popup shows.
		scaleEt.requestFocus();
		this.popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		scaleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					DistanceScalePopup.this.popup.dismiss();
				}

			}
		});
		ImageView plusButton = (ImageView) this.contentView.findViewById(R.id.plusButton);
		ImageView minusButton = (ImageView) this.contentView.findViewById(R.id.minusButton);
		scaleEt.addTextChangedListener(new DistanceScaleTextWatcher(area, fragment));
		plusButton.setOnClickListener(new DistanceScalePlusListener(scaleEt, area, fragment));
		minusButton.setOnClickListener(new DistanceScaleMinusListener(scaleEt, area, fragment));
		// A touch that reaches the content view closes the popup and is consumed.
		this.contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				DistanceScalePopup.this.dismiss();
				return true;
			}
		});
		// Shown last, after every listener is attached.
		this.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}
}
