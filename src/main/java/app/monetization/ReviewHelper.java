/*
 * Shares one Play in-app review manager across callers and runs the review flow, finishing with
 * the caller's ReviewCallback either way.
 */
package app.monetization;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class ReviewHelper {

    public ReviewManager reviewManager;
    public Context context;
    public ReviewInfo reviewInfo;

    public static ReviewHelper instance;

    public static interface ReviewCallback {
        void onFinished();
    }

    public ReviewHelper(Context context) {
        // The manager is built from the application context when one exists, while the context
        // field keeps the caller's context for launching.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        reviewManager = ReviewManagerFactory.create(appContext);
        this.context = context;
    }

    public static ReviewHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReviewHelper(context);
        }
        // Each call replaces the stored context, so requestReview launches on the context passed
        // most recently.
        instance.context = context;
        return instance;
    }

    public final void requestReview(ReviewCallback callback) {
        // Without reviewInfo the callback runs at once. Otherwise context must be an Activity for
        // the cast, and the callback runs when the flow completes, whether it succeeded or not.
        if (reviewInfo == null) {
            callback.onFinished();
            return;
        }
        reviewManager.launchReviewFlow((Activity) context, reviewInfo).addOnCompleteListener(task -> callback.onFinished());
    }
}
