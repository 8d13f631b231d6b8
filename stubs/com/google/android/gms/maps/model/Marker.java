// Stand-in for the Maps SDK's Marker (needs Google Play services to render): a marker kept on the stand-in map until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> overlays;
    private final LatLng position;
    private boolean draggable;

    public Marker(MarkerOptions options, List<Object> overlays) {
        this.overlays = overlays;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Position stays fixed here even when draggable, unlike the Maps SDK, where dragging moves the
     * marker.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void remove() {
        overlays.remove(this);
    }
}
