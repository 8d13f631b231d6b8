// Stand-in for the Maps SDK's CameraPosition (needs Google Play services' maps library).
package com.google.android.gms.maps.model;

/**
 * Holds only target and zoom, unlike the Maps SDK's CameraPosition, which also carries tilt and
 * bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
