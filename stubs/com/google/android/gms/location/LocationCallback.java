// Stand-in for Play services' LocationCallback (the real fused provider needs Google Play services to locate).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
