package app.dialogs;

import android.view.View;
import android.widget.EditText;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import app.canvas.CanvasFragment;
import app.geo.AreaUtils;
import java.util.Locale;

public final class DistanceScalePlusListener implements View.OnClickListener {
	public final EditText val$text;
	public final AreaData val$area;
	public final CanvasFragment val$canvas;

	public DistanceScalePlusListener(EditText $text, AreaData $area, CanvasFragment $canvas) {
		this.val$text = $text;
		this.val$area = $area;
		this.val$canvas = $canvas;
	}

	@Override
	public final void onClick(View arg0) {
		float oldDistance = 0.0F;

		try {
			oldDistance = Float.parseFloat(this.val$text.getText().toString());
		} catch (Exception e) {
		}

		float newDistance = oldDistance + 0.1F;
		this.val$area.setScale((float) (newDistance / this.val$canvas.currentLayer.firstLine.distance) / AreaData.DEFAULT_SCALE / AreaUtils.getUnitFactor());
		this.val$text.setText(String.format(Locale.US, "%.2f", new Float(newDistance)));
		this.val$canvas.invalidateViews();
	}
}
