// Stand-in for AdMob's NativeAd (+OnNativeAdLoadedListener) (play-services-ads needs Google Play services and the ad network; no native ad ever loads).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
