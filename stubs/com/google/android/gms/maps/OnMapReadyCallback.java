// Stand-in for the Maps SDK's OnMapReadyCallback (the real map needs Google Play services to render).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
