// Stand-in for AdMob's InterstitialAdLoadCallback (play-services-ads needs Google Play services and the ad network).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
