// Stand-in for the Maps SDK's CameraPosition (needs Google Play services' maps library); a and b carry target and zoom under the names some callers use.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final LatLng a;
    public final float b;

    public CameraPosition(LatLng target, float zoom) {
        this.target = this.a = target;
        this.zoom = this.b = zoom;
    }
}
