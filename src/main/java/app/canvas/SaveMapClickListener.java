/*
 * Save button handler for a dialog with title and description fields. A blank title shows a toast
 * and leaves the dialog open. Otherwise the area is saved, an interstitial ad is shown, measuring
 * stops, a review flow is requested and the dialog closes.
 */
package app.canvas;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AlertDialog;

import app.monetization.AdManager;
import app.monetization.ReviewHelper;

/**
 * Validates the title, saves the area, then requests an in-app review before
 * dismissing the dialog.
 */
public final class SaveMapClickListener implements View.OnClickListener {
	public final CanvasFragment fragment;
	public final EditText titleInput;
	public final EditText descriptionInput;
	public final Context context;
	public final AlertDialog dialog;

	public SaveMapClickListener(Context context, EditText titleInput, EditText descriptionInput, AlertDialog dialog, CanvasFragment fragment) {
		this.fragment = fragment;
		this.titleInput = titleInput;
		this.descriptionInput = descriptionInput;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		String titleString = titleInput.getText().toString();
		String descriptionString = descriptionInput.getText().toString();
		// Trimming rejects titles made only of spaces; the description is never checked and may be
		// empty.
		if (titleString.trim().length() == 0) {
			Toast.makeText(context, "Map Title cannot be Blank", Toast.LENGTH_SHORT).show();
		} else {
			fragment.saveArea(titleString, descriptionString);
			AdManager.getInstance().showInterstitial(fragment.getActivity());
			fragment.setMeasuringState(false);
			final FragmentActivity activity = this.fragment.getActivity();
			// The ReviewHelper is created from this activity on the first save and reused by later
			// saves.
			if (ReviewHelper.instance == null) {
				ReviewHelper.instance = new ReviewHelper(activity);
			}
			ReviewHelper helper = ReviewHelper.instance;
			// The request is asynchronous; on success only the review info is stored, and a failed
			// request leaves any earlier value in place.
			helper.reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
				if (task.isSuccessful()) {
					helper.reviewInfo = task.getResult();
				}
			});
			// Dismissal happens at once, without waiting for the review request to finish.
			dialog.dismiss();
		}
	}
}
