/*
 * Lists the map operations the rest of the code calls on a map: adding markers, polylines and tile
 * overlays, moving the camera, snapshots, map type, zoom limit, listeners and traffic.
 * getProjection and getUiSettings hand out the sub-delegates declared beside it.
 */
package maps.delegate;

import android.os.IInterface;

import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.maps.model.CameraPosition;

import mapapi.InfoAdapterHolder;
import mapapi.LongClickHolder;
import mapapi.MarkerClickHolder;
import mapapi.SnapshotCallbackHolder;
import mapmodel.MarkerSpec;
import mapmodel.PolylineSpec;
import mapmodel.TileOverlaySpec;
import wrapper.RemoteHandle;
import wrapper.ValueHandle;

public interface GoogleMapDelegate extends IInterface {
    /**
     * The returned zzaa is the marker type InfoWindowAdapterStub reads title and snippet text
     * from.
     */
    zzaa addMarker(MarkerSpec markerSpec);

    zzad addPolyline(PolylineSpec polylineSpec);

    zzag addTileOverlay(TileOverlaySpec tileOverlaySpec);

    void animateCamera(RemoteHandle cameraUpdate);

    void clear();

    CameraPosition getCameraPosition();

    ProjectionDelegate getProjection();

    UiSettingsDelegate getUiSettings();

    /**
     * Takes the RemoteHandle produced by CameraUpdateFactoryDelegate, as animateCamera does.
     */
    void moveCamera(RemoteHandle cameraUpdate);

    void snapshot(SnapshotCallbackHolder callback, ValueHandle bitmap);

    void setMapType(int mapType);

    void setMinZoomPreference(int minZoom);

    void setInfoWindowAdapter(InfoAdapterHolder adapter);

    void setOnMapLongClickListener(LongClickHolder listener);

    void setOnMarkerClickListener(MarkerClickHolder listener);

    void setTrafficEnabled(boolean enabled);
}
