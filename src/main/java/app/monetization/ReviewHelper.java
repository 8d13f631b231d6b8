package app.monetization;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;

import v2.u_2;

public final class ReviewHelper {

    public u_2 reviewManager;
    public ReviewInfo reviewInfo;

    public static ReviewHelper instance;

    public static interface ReviewCallback {
    }

    public ReviewHelper(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        reviewManager = new u_2(new e8.g_2(appContext));
    }
}
