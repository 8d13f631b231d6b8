/*
 * Reacts to the full-screen lifecycle of an interstitial and updates the AdManager reached through
 * its DelayedShowRunnable. Only dismissal changes state; show and failure events are just logged.
 */
package app.monetization;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final DelayedShowRunnable showTask;

    public InterstitialShowCallback(DelayedShowRunnable delayedShowRunnable, Activity activity) {
        this.showTask = delayedShowRunnable;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        AdManager adManager = this.showTask.adManager;
        adManager.allowInterstitial = false;
        adManager.interstitialAd = null;
        adManager.loadInterstitial(activity);
        if (adManager.scheduler == null) {
            adManager.scheduler = Executors.newSingleThreadScheduledExecutor();
            adManager.scheduler.scheduleAtFixedRate(new FrequencyResetTask(adManager), 20, 20, TimeUnit.SECONDS);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
