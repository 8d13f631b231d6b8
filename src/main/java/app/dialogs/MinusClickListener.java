/*
 * Each click lowers the shared line value by 0.1, writes it back to the field with two decimals,
 * converts it to a line length and redraws the canvas.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;

import app.canvas.CanvasFragment;
import app.geo.AreaUtils;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Line;
import java.util.Locale;

public final class MinusClickListener implements View.OnClickListener{

	public final Line line;
	public final AreaData area;
	public final CanvasFragment canvas;
	public final EditText text;
	public final float scaleValues[];

	public MinusClickListener(float scaleValues[], EditText text, Line line, AreaData area, CanvasFragment canvas) {
		this.scaleValues = scaleValues;
		this.text = text;
		this.line = line;
		this.area = area;
		this.canvas = canvas;
	}

	@Override
	public void onClick(View arg0) {
		// Stops at 0.1 or below, so a click never takes the value under zero; from 0.15 one click
		// gives 0.05 and the next click does nothing.
		if (scaleValues[0] <= 0.1F) return;
		scaleValues[0]-=0.1F;
		// In LineInfoDialog this text change also fires ScaleTextWatcher, which parses the
		// two-decimal text back into scaleValues[0].
		text.setText(String.format(Locale.US, "%.2f", new Object[] {
				Float.valueOf(scaleValues[0])
		}));
		// Reverses the display conversion; for example, 5.0 with a scale of 2 and a unit factor of
		// 0.5 gives a length of 5.0.
		float length = scaleValues[0]/area.computeScale()/AreaUtils.getUnitFactor();
		line.setLength(length);

		canvas.refreshLayers();
		canvas.invalidateViews();
	}
}
