// Stand-in for AdMob's NativeAd (+OnNativeAdLoadedListener) under its R8 name d5.b_2 (play-services-ads needs Google Play services and the ad network; no native ad ever loads).
package d5;

public abstract class b_2 {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(b_2 nativeAd);
    }
}
