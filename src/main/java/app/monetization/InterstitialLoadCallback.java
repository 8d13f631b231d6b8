package app.monetization;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

public final class InterstitialLoadCallback extends z4.b_2 {
    public final AdManager adManager;

    public InterstitialLoadCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ADMOB_ADS", loadAdError.b);
        Log.i("ADMOB_ADS", "Interstitial onAdLoad Failed");
        adManager.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        z4.a_2 interstitialAd = (z4.a_2) obj;
        adManager.interstitialAd = interstitialAd;
        Log.i("ADMOB_ADS", "Interstitial onAdLoaded");
    }
}
