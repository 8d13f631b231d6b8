package app.dialogs;

import android.view.View;
import android.widget.EditText;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import app.canvas.CanvasFragment;
import java.util.Locale;

public final class ScalePlusListener implements View.OnClickListener {
	public final AreaData val$area;
	public final EditText val$text;
	public final CanvasFragment val$canvas;

	public ScalePlusListener(AreaData $area, EditText $text, CanvasFragment $canvas) {
		this.val$area = $area;
		this.val$text = $text;
		this.val$canvas = $canvas;
	}

	@Override
	public final void onClick(View arg0) {
		this.val$area.setScale(this.val$area.getScale() + 0.1F);
		this.val$text.setText(String.format(Locale.US, "%.5f", new Float(this.val$area.getScale())));
		this.val$canvas.refreshLayers();
		this.val$canvas.invalidateViews();
	}
}
