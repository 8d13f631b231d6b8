/*
 * A full-screen popup edits one line's length in display units. The shown value is the line's
 * distance times the area's scale and the unit factor. A one-element float array holds that value
 * and is shared by ScaleTextWatcher and the plus and minus listeners, so typing and the buttons
 * work on the same number. Each of them converts the value back to a length and redraws the
 * canvas. The popup shows itself at the end of the constructor, and it closes when the field loses
 * focus or the popup is touched.
 */
package app.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.canvas.CanvasFragment;
import app.geo.AreaUtils;
import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Line;
import java.util.Locale;

public final class LineInfoDialog
		extends PopupWindow {
	public View popupView;
	public LineInfoDialog selfRef;

	public LineInfoDialog(Context context, View view, CanvasFragment canvas, Line line) {
		super(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_distance, null), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		float scaleValues[];
		canvas.autoSaved = true;
		final AreaData areaData = canvas.currentArea;
		popupView = getContentView();
		setFocusable(true);
		selfRef = this;
		// A single-element array lets the three separate listeners read and change the same value.
		scaleValues = new float[1];
		// For example, a distance of 10 with a scale of 2 and a unit factor of 0.5 is shown as
		// 10.00.
		scaleValues[0] = ((float) line.distance * areaData.computeScale()) * AreaUtils.getUnitFactor();
		canvas.autoSaved = true;
		selfRef.setOnDismissListener(new DismissListener(canvas));
		final EditText editText = (EditText) popupView.findViewById(R.id.scale_et);
		// Locale.US keeps a dot as the decimal separator, which Float.parseFloat in
		// ScaleTextWatcher needs to read the text back.
		editText.setText(String.format(Locale.US, "%.2f", new Object[] {
				Float.valueOf(scaleValues[0])
		}));
		editText.requestFocus();
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		editText.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

			@Override
			public final void onFocusChange(View view, boolean b) {
				// Editing ends as soon as focus leaves the field, because losing focus closes the
				// popup.
				if (!b) {
					selfRef.dismiss();
				}
			}

		});
		final ImageView plusButton = (ImageView) popupView.findViewById(R.id.plusButton);
		final ImageView minusButton = (ImageView) popupView.findViewById(R.id.minusButton);
		editText.addTextChangedListener(new ScaleTextWatcher(scaleValues, line, areaData, canvas));
		plusButton.setOnClickListener(new PlusClickListener(scaleValues, editText, line, areaData, canvas));
		minusButton.setOnClickListener(new MinusClickListener(scaleValues, editText, line, areaData, canvas));
		// Any touch on the popup's root view closes it and consumes the event.
		popupView.setOnTouchListener(new android.view.View.OnTouchListener() {

			@Override
			public final boolean onTouch(View view, MotionEvent motionevent) {
				LineInfoDialog.this.dismiss();
				return true;
			}

		});
		showAtLocation(view, Gravity.CENTER, 0, 0);
	}
}
