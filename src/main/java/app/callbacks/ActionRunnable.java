package app.callbacks;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.geo.AreaUtils;
import app.monetization.DelayedShowRunnable;
import app.monetization.InterstitialShowCallback;

/**
 * Closes the shared progress dialog, then shows the interstitial held by the delayed-show task's
 * ad manager.
 */
public final class ActionRunnable implements Runnable {
    public final DelayedShowRunnable showTask;
    public final Activity activity;

    public ActionRunnable(int kind, DelayedShowRunnable showTask, Activity activity) {
        this.showTask = showTask;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AreaUtils.progressDialog.dismiss();
        InterstitialAd interstitialAd = showTask.adManager.interstitialAd;
        // The callback is attached before show() so it gets the events of this showing.
        interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(showTask, activity));
        interstitialAd.show(activity);
    }
}
