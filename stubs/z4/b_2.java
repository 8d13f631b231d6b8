// Stand-in for AdMob's InterstitialAdLoadCallback under its R8 name z4.b_2 (play-services-ads needs Google Play services and the ad network).
package z4;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(Object interstitialAd) {
    }
}
