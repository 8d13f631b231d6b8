/*
 * Declares the two camera update builders; each returns a RemoteHandle of the kind
 * GoogleMapDelegate.moveCamera and animateCamera take.
 */
package maps.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import wrapper.RemoteHandle;

public interface CameraUpdateFactoryDelegate extends IInterface {
  RemoteHandle newLatLngBounds(LatLngBounds latLngBounds);

  RemoteHandle newLatLngZoom(LatLng latLng, float zoom);
}
