/*
 * Applies typed text either to the area's scale or to one line's length. With a line, it stores
 * the parsed value in the shared array and sets the line's length by dividing that value by the
 * area's scale and the unit factor. Without a line, it sets the area's scale directly. In both
 * cases the canvas is redrawn on every change.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import app.canvas.CanvasFragment;
import app.geo.AreaUtils;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Line;

public final class ScaleTextWatcher implements TextWatcher {

	public final float[] scaleValues;
	public final Line line;
	public final AreaData area;
	public final CanvasFragment canvas;

	public ScaleTextWatcher(float[] scaleValues, Line line, AreaData area, CanvasFragment canvas) {
		this.scaleValues = scaleValues;
		this.line = line;
		this.area = area;
		this.canvas = canvas;
	}

	/**
	 * Area-only form: line and the array are null, so onTextChanged always takes the scale branch.
	 */
	public ScaleTextWatcher(AreaData area, CanvasFragment canvas) {
		this(null, null, area, canvas);
	}

	@Override
	public void afterTextChanged(Editable arg0) {}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

	@Override
	public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
		// Empty text counts as 0, so clearing the field sets the scale or length to zero instead
		// of failing to parse.
		if (charSequence.toString().isEmpty()){
			charSequence = "0";
		}
		try {
			if (line == null) {
				float newScaleVal = Float.parseFloat(charSequence.toString());
				this.area.setScale(newScaleVal);
			} else {
				scaleValues[0] = Float.parseFloat(charSequence.toString());
				float length = scaleValues[0]/area.computeScale()/AreaUtils.getUnitFactor();
				line.setLength(length);
			}
		} catch (Exception e) {
		}

		canvas.refreshLayers();
		canvas.invalidateViews();
	}

}
