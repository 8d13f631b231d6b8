package app.canvas;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

/**
 * Binds {@link SaveMapClickListener} to the dialog's button when the dialog is shown.
 */
public final class SaveDialogShowListener implements DialogInterface.OnShowListener {
	public final CanvasFragment fragment;
	public final androidx.appcompat.app.c_2 dialog;
	public final EditText titleInput;
	public final EditText descriptionInput;
	public final Context context;

	public SaveDialogShowListener(FragmentActivity context, EditText titleInput, EditText descriptionInput, androidx.appcompat.app.c_2 dialog, CanvasFragment fragment) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.titleInput = titleInput;
		this.descriptionInput = descriptionInput;
		this.context = context;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		dialog.c.k.setOnClickListener(new SaveMapClickListener(context, titleInput, descriptionInput, dialog, fragment));
	}
}
