// Stand-in for Play services' LocationServices (the real fused provider needs Google Play services to locate).
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
