/*
 * Raises the area's scale by 0.1 per press with no upper limit, then shows it with five decimals
 * and rebuilds and repaints the canvas.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import app.canvas.CanvasFragment;
import java.util.Locale;

public final class ScalePlusListener implements View.OnClickListener {
	public final AreaData area;
	public final EditText text;
	public final CanvasFragment canvas;

	public ScalePlusListener(AreaData area, EditText text, CanvasFragment canvas) {
		this.area = area;
		this.text = text;
		this.canvas = canvas;
	}

	@Override
	public final void onClick(View arg0) {
		this.area.setScale(this.area.getScale() + 0.1F);
		// As with the minus button, this setText also fires ScalePopup's ScaleTextWatcher.
		this.text.setText(String.format(Locale.US, "%.5f", this.area.getScale()));
		this.canvas.refreshLayers();
		this.canvas.invalidateViews();
	}
}
