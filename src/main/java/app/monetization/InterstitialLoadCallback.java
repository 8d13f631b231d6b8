/*
 * Receives the asynchronous result of AdManager.loadInterstitial and stores the loaded ad in the
 * manager's interstitialAd field. On failure it sets the field to null, so the null check in
 * loadInterstitial lets the next call request again.
 */
package app.monetization;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager adManager;

    public InterstitialLoadCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ADMOB_ADS", loadAdError.getMessage());
        Log.i("ADMOB_ADS", "Interstitial onAdLoad Failed");
        adManager.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        adManager.interstitialAd = interstitialAd;
        Log.i("ADMOB_ADS", "Interstitial onAdLoaded");
    }
}
