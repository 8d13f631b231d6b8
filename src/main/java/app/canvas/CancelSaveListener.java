/*
 * Dialog click listener that cancels the dialog, whichever button index it receives.
 */
package app.canvas;

import android.content.DialogInterface;

/**
 * Cancels the dialog when clicked.
 */
public final class CancelSaveListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
