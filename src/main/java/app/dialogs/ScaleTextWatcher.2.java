package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import app.canvas.CanvasFragment;

public final class ScaleTextWatcher implements TextWatcher {
	public final AreaData val$area;
	public final CanvasFragment val$canvas;


	@Override
	public final void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String valToChange;
		if (s.toString().isEmpty()) {
			valToChange = "0";
		} else {
			valToChange = s.toString();
		}

		try {
			float newScaleVal = Float.parseFloat(valToChange);
			this.val$area.setScale(newScaleVal);
		} catch (Exception e) {
		}

		this.val$canvas.refreshLayers();
		this.val$canvas.invalidateViews();
	}

	public ScaleTextWatcher(AreaData val$area, CanvasFragment val$canvas) {
		this.val$area = val$area;
		this.val$canvas = val$canvas;
	}
}
