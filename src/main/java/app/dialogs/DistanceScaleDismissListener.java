/*
 * Resets the distance-scale state when its popup closes by clearing the static
 * AreaData.ShowScaleByDistanceNow flag and setting the canvas's autoSaved back to false.
 */
package app.dialogs;

import android.widget.PopupWindow;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import app.canvas.CanvasFragment;

public final class DistanceScaleDismissListener implements PopupWindow.OnDismissListener {
	public final CanvasFragment canvas;

	public DistanceScaleDismissListener(CanvasFragment canvas) {
		this.canvas = canvas;
	}

	@Override
	public final void onDismiss() {
		AreaData.ShowScaleByDistanceNow = false;
		// Undoes the autoSaved = true that DistanceScalePopup sets when it opens.
		this.canvas.autoSaved = false;
	}
}
