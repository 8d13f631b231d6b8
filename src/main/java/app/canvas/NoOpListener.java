/*
 * Dialog click listener whose callback ignores both the dialog and the pressed button.
 */
package app.canvas;

import android.content.DialogInterface;

/**
 * No-op click listener.
 */
public final class NoOpListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
