/*
 * When run, sets allowInterstitial on the given AdManager back to true and logs that interstitial
 * ads are allowed again.
 */
package app.monetization;

import android.util.Log;

public final class FrequencyResetTask implements Runnable {
    public final AdManager adManager;

    public FrequencyResetTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        Log.d("Interstital Allowed", "Interstial Ads Allowed by FrequencyGuard");
        adManager.allowInterstitial = true;
    }
}
