// Stand-in for AdMob's LoadAdError (play-services-ads needs Google Play services and the ad network): the message, read by the app as field b.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final String b;

    public LoadAdError(String message) {
        this.b = message;
    }

    @Override
    public String toString() {
        return b;
    }
}
