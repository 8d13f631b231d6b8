/*
 * Writes the scale popup's typed distance back into the area's scale on every text change and
 * repaints the canvas.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import app.canvas.CanvasFragment;
import app.geo.AreaUtils;

public final class DistanceScaleTextWatcher implements TextWatcher {
	public final AreaData area;
	public final CanvasFragment canvas;

	@Override
	public final void afterTextChanged(Editable arg0) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String valToChange;
		// An emptied field counts as 0, so the scale becomes 0 rather than keeping its old value.
		if (s.toString().isEmpty()) {
			valToChange = "0";
		} else {
			valToChange = s.toString();
		}

		try {
			float newScaleVal = Float.parseFloat(valToChange);
			// The scale is the distance ÷ unit factor ÷ firstLine.distance ÷ DEFAULT_SCALE, so
			// typing "5" with factor 1 and a first line of 10 gives 0.5 / DEFAULT_SCALE. Text that
			// does not parse, such as a lone "-", is ignored and the scale stays as it was.
			this.area.setScale((float) (newScaleVal / AreaUtils.getUnitFactor() / this.canvas.currentLayer.firstLine.distance) / AreaData.DEFAULT_SCALE);
		} catch (Exception e) {
		}

		// Runs even when parsing failed.
		this.canvas.invalidateViews();
	}

	public DistanceScaleTextWatcher(AreaData area, CanvasFragment canvas) {
		this.area = area;
		this.canvas = canvas;
	}
}
