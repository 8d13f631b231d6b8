/*
 * Show listener for the save dialog. Once the dialog is displayed, it attaches the save handler to
 * the positive button and passes on the context, both text inputs, the dialog and the fragment it
 * was built with.
 */
package app.canvas;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/**
 * Binds {@link SaveMapClickListener} to the dialog's button when the dialog is shown.
 */
public final class SaveDialogShowListener implements DialogInterface.OnShowListener {
	public final CanvasFragment fragment;
	public final AlertDialog dialog;
	public final EditText titleInput;
	public final EditText descriptionInput;
	public final Context context;

	public SaveDialogShowListener(FragmentActivity context, EditText titleInput, EditText descriptionInput, AlertDialog dialog, CanvasFragment fragment) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.titleInput = titleInput;
		this.descriptionInput = descriptionInput;
		this.context = context;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		// An AlertDialog's buttons are only available after it is shown, so the listener is set
		// here. Setting the button's own click listener replaces the default handling, so pressing
		// it no longer closes the dialog automatically.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SaveMapClickListener(context, titleInput, descriptionInput, dialog, fragment));
	}
}
