// Stand-in for AdMob's internal logger zzcbn (play-services-ads needs Google Play services): writes to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcbn {
    public static void zzk(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
