/*
 * Steps the distance shown in the scale popup up by 0.1 and writes the matching scale into the
 * area, with no upper bound.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import app.canvas.CanvasFragment;
import app.geo.AreaUtils;
import java.util.Locale;

public final class DistanceScalePlusListener implements View.OnClickListener {
	public final EditText text;
	public final AreaData area;
	public final CanvasFragment canvas;

	public DistanceScalePlusListener(EditText text, AreaData area, CanvasFragment canvas) {
		this.text = text;
		this.area = area;
		this.canvas = canvas;
	}

	@Override
	public final void onClick(View arg0) {
		float oldDistance = 0.0F;

		try {
			// Blank or unparsable text keeps 0, so the first press yields 0.10.
			oldDistance = Float.parseFloat(this.text.getText().toString());
		} catch (Exception e) {
		}

		float newDistance = oldDistance + 0.1F;
		// Same mapping as the minus button: distance 4.9 over a firstLine.distance of 2 gives
		// 2.45, which is then divided by DEFAULT_SCALE and the unit factor.
		this.area.setScale((float) (newDistance / this.canvas.currentLayer.firstLine.distance) / AreaData.DEFAULT_SCALE / AreaUtils.getUnitFactor());
		// Two decimals with Locale.US so parseFloat can read it again. The setText also triggers
		// the popup's text watcher, which recomputes the scale from this rounded value.
		this.text.setText(String.format(Locale.US, "%.2f", newDistance));
		this.canvas.invalidateViews();
	}
}
