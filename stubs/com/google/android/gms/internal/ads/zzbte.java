// Stand-in for AdMob's internal native-ad listener wrapper zzbte (play-services-ads needs Google Play services; no native ad ever loads).
package com.google.android.gms.internal.ads;

import d5.b_2;

public final class zzbte {
    public zzbte(b_2.OnNativeAdLoadedListener listener) {
    }
}
