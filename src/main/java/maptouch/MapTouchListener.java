/*
 * Serves as a TouchInterceptLayout touch listener bound to one GoogleMapView, whose reference it
 * stores from its constructor.
 */
package maptouch;

import veltarex.landcalculator.measuremap.gpsfieldgeo.GoogleMapView;
import veltarex.landcalculator.measuremap.gpsfieldgeo.map.TouchInterceptLayout;

public final class MapTouchListener implements TouchInterceptLayout.TouchEventListener {
    public final GoogleMapView mapView;

    public MapTouchListener(GoogleMapView mapView) {
        this.mapView = mapView;
    }
}
