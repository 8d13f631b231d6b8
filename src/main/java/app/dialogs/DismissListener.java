/*
 * When a popup closes, marks the canvas as not auto-saved, then refreshes its layers and redraws
 * its views.
 */
package app.dialogs;

import android.widget.PopupWindow;

import app.canvas.CanvasFragment;

public final class DismissListener implements PopupWindow.OnDismissListener {
	public final CanvasFragment canvas;

	public DismissListener(CanvasFragment canvas) {
		this.canvas = canvas;
	}

	@Override
	public void onDismiss() {
		canvas.autoSaved = false;
		canvas.refreshLayers();
		canvas.invalidateViews();
	}

}
