package app.dialogs;

import android.view.View;

import app.options.OptionListener;

public final class ModeClickListener implements android.view.View.OnClickListener {

	public final int mode;
	public final ExportTypesDialog owner;

	public ModeClickListener(ExportTypesDialog dialog, int mode) {
		this.mode = mode;
		owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
		case 0: {
			ExportTypesDialog.Listener listener = owner.listener;
			if (listener != null) {
				((OptionListener) listener).onOptionSelected(1);
			}
			return;
		}
		default: {
			ExportTypesDialog.Listener listener = owner.listener;
			if (listener != null) {
				((OptionListener) listener).onOptionSelected(4);
			}
			return;
		}
		}
	}
}
