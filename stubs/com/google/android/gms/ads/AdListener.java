// Stand-in for AdMob's AdListener (play-services-ads needs Google Play services and the ad network; served 19.0.1 is older than the API the app calls).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
