// Stand-in for AdMob's LoadAdError (play-services-ads needs Google Play services and the ad network): why an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
