// Stand-in for AdMob's internal native-ad listener wrapper zzbte (play-services-ads needs Google Play services; no native ad ever loads).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class zzbte {
    public zzbte(NativeAd.OnNativeAdLoadedListener listener) {
    }
}
