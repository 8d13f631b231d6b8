/*
 * Opens a full-screen popup for editing the current area's raw scale factor, shown with five
 * decimals. The constructor wires and shows it, so creating one displays it. The edit text's
 * ScaleTextWatcher and the plus and minus listeners all act on the same AreaData and
 * CanvasFragment. The popup closes when the field loses focus or the backdrop is touched. Unlike
 * DistanceScalePopup, it sets no dismiss listener and leaves autoSaved alone.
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

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

import app.canvas.CanvasFragment;
import java.util.Locale;

public final class ScalePopup extends PopupWindow {
	public View contentView;
	public ScalePopup popup;

	public ScalePopup(Context context, View parentView, CanvasFragment fragment) {
		super(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_scale, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		AreaData area = fragment.currentArea;
		this.contentView = this.getContentView();
		this.setFocusable(true);
		this.popup = this;
		EditText scaleEt = (EditText) this.contentView.findViewById(R.id.scale_et);
		// Filled before the text watcher is added, so this initial value does not reach it.
		scaleEt.setText(String.format(Locale.US, "%.5f", area.getScale()));
		scaleEt.requestFocus();
		// Together with requestFocus, keeps the keyboard open for the field.
		this.popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		scaleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					ScalePopup.this.popup.dismiss();
				}

			}
		});
		ImageView plusButton = (ImageView) this.contentView.findViewById(R.id.plusButton);
		ImageView minusButton = (ImageView) this.contentView.findViewById(R.id.minusButton);
		scaleEt.addTextChangedListener(new ScaleTextWatcher(area, fragment));
		plusButton.setOnClickListener(new ScalePlusListener(area, scaleEt, fragment));
		minusButton.setOnClickListener(new ScaleMinusListener(area, scaleEt, fragment));
		// Touches that reach the content view dismiss the popup and are consumed.
		this.contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ScalePopup.this.dismiss();
				return true;
			}
		});
		this.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}
}
