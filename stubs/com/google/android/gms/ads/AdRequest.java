// Stand-in for AdMob's AdRequest (+Builder) (play-services-ads needs Google Play services and the ad network).
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
