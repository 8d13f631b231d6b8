// Stand-in for the Maps SDK's MarkerOptions (needs Google Play services to render); field b holds the title, the name some callers set it by.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public String b;
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.b = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
