/*
 * Mirrors the fragment lifecycle onto a remote map fragment, passing the inflater, container and
 * activity as ValueHandles.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.maps.GoogleMapOptions;

import mapapi.MapReadyCallbackHolder;
import wrapper.RemoteHandle;
import wrapper.ValueHandle;

public interface MapFragmentDelegate extends IInterface {
  RemoteHandle onCreateView(ValueHandle layoutInflaterWrapper, ValueHandle viewGroupWrapper, Bundle bundle);

  void onCreate(Bundle bundle);

  void onDestroy();

  void onDestroyView();

  void onInflate(ValueHandle activityWrapper, GoogleMapOptions googleMapOptions, Bundle bundle);

  void onLowMemory();

  void onPause();

  void onResume();

  void onSaveInstanceState(Bundle bundle);

  void onStart();

  void onStop();

  /**
   * The holder is the type OnMapReadyCallbackStub casts itself to, so readiness arrives through
   * that stub's code 1.
   */
  void getMapAsync(MapReadyCallbackHolder callback);
}
