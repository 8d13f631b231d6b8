package app.monetization;

import android.app.Activity;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class InterstitialShowCallback extends o4.j {
    public final Activity activity;
    public final DelayedShowRunnable showTask;

    public InterstitialShowCallback(DelayedShowRunnable delayedShowRunnable, Activity activity) {
        this.showTask = delayedShowRunnable;
        this.activity = activity;
    }

    @Override
    public final void a() {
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
    public final void b() {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void c() {
        Log.d("TAG", "The ad was shown.");
    }
}
