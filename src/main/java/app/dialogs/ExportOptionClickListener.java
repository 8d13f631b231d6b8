/*
 * Turns a click on one export option into a code for the dialog's listener: option 0 reports 2,
 * any other option reports 5, and nothing is reported when no listener is set.
 */
package app.dialogs;

import android.view.View;

public final class ExportOptionClickListener implements View.OnClickListener {
	public final int option;
	public final ExportTypesDialog dialog;

	public ExportOptionClickListener(ExportTypesDialog dialog, int option) {
		this.option = option;
		this.dialog =  dialog;
	}
	
	@Override
	public final void onClick(View v) {
		switch (option) {
			case 0:
				if(dialog.listener!=null)
					dialog.listener.onOptionSelected(2);
				return;
			default:
				if(dialog.listener!=null)
					dialog.listener.onOptionSelected(5);
				return;
		}
	}
}
