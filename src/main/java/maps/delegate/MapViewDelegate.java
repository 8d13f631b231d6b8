/*
 * Entry point for the map service: initialize takes a wrapped context and version, and the other
 * methods hand out the camera update factory and fragment delegates.
 */
package maps.delegate;

import android.os.IInterface;

import com.google.android.gms.internal.maps.zzi;

import wrapper.ValueHandle;

public interface MapViewDelegate extends IInterface {
  zzi getMapViewDelegate();

  CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate();

  int getMapVersion();

  MapFragmentDelegate getMapFragmentDelegate(ValueHandle context);

  void initialize(ValueHandle context, int version);

  void setMapHolder(ValueHandle holder);
}
