// Stand-in for AdMob's internal native-ad options parcel zzbfw (play-services-ads needs Google Play services).
package com.google.android.gms.internal.ads;

public final class zzbfw {
    public zzbfw(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages, int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio, int swipeGestureDirection, boolean tapsAllowed, int swipeToClickFlags) {
    }
}
