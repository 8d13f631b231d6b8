/*
 * Forwards a click to the owning export dialog's listener as an option code chosen by the mode
 * fixed at construction; nothing happens when no listener is set.
 */
package app.dialogs;

import android.view.View;

public final class ModeClickListener implements android.view.View.OnClickListener {

	public final int mode;
	public final ExportTypesDialog owner;

	public ModeClickListener(ExportTypesDialog dialog, int mode) {
		this.mode = mode;
		owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Mode 0 reports option 1.
		switch (mode) {
		case 0: {
			ExportTypesDialog.ExportTypesListener listener = owner.listener;
			if (listener != null) {
				listener.onOptionSelected(1);
			}
			return;
		}
		// Every other mode, not just one value, reports option 4.
		default: {
			ExportTypesDialog.ExportTypesListener listener = owner.listener;
			if (listener != null) {
				listener.onOptionSelected(4);
			}
			return;
		}
		}
	}
}
