/*
 * Dialog dismiss listener whose callback does nothing, so dismissal triggers no work.
 */
package app.canvas;

import android.content.DialogInterface;

/**
 * No-op dismiss listener.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public final void onDismiss(DialogInterface dialog) {
	}
}
