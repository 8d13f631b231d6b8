package app.canvas;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.ReviewCallback;
import app.executors.BackgroundExecutor;
import app.logging.Logger;
import app.monetization.AdManager;
import app.monetization.ReviewHelper;
import app.review.ResultException;
import app.review.ReviewRequestRunnable;
import app.review.ReviewService;
import app.tasks.ExecutorTaskListener;
import app.tasks.Task2;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskExecutors;

/**
 * Validates the title, saves the area, then requests an in-app review before
 * dismissing the dialog.
 */
public final class SaveMapClickListener implements View.OnClickListener {
	public final CanvasFragment fragment;
	public final EditText titleInput;
	public final EditText descriptionInput;
	public final Context context;
	public final androidx.appcompat.app.c_2 dialog;

	public SaveMapClickListener(Context context, EditText titleInput, EditText descriptionInput, androidx.appcompat.app.c_2 dialog, CanvasFragment fragment) {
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
		if (titleString.trim().length() == 0) {
			Toast.makeText(context, "Map Title cannot be Blank", Toast.LENGTH_SHORT).show();
		} else {
			fragment.saveArea(titleString, descriptionString);
			AdManager.getInstance().showInterstitialAd(fragment.getActivity());
			fragment.setMeasuringState(false);
			final FragmentActivity activity = this.fragment.getActivity();
			if (ReviewHelper.instance == null) {
				ReviewHelper.instance = new ReviewHelper(activity);
			}
			ReviewHelper helper = ReviewHelper.instance;
			ReviewService service = (ReviewService) helper.reviewManager.service;
			Logger logger = ReviewService.logger;
			logger.debug("requestInAppReview (%s)", service.clientName);

			Task2 task;
			if (service.playStore == null) {
				logger.error("Play Store app is either not installed or not the official version");
				ResultException exception = new ResultException();
				task = new Task2<>();
				synchronized (task.lock) {
					if (task.complete) {
						throw new IllegalStateException("Task is already complete");
					}
					task.complete = true;
					task.exception = exception;
				}
				task.listenerDispatcher.dispatch(task);
			} else {
				TaskCompletionSource source = new TaskCompletionSource();
				service.playStore.enqueue(new ReviewRequestRunnable(service, source, source), source);
				task = source.task;
			}

			ReviewCallback callback = new ReviewCallback(helper, 5);
			BackgroundExecutor executor = TaskExecutors.backgroundExecutor;
			task.listenerDispatcher.addListener(new ExecutorTaskListener(executor, callback));
			task.dispatchIfComplete();
			dialog.dismiss();
		}
	}
}
