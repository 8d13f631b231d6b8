/*
 * Receives info window requests for a marker and answers them in this process. Code 1 replies with
 * an empty ValueHandle; code 2 builds a view from custom_info_contents showing the marker's title
 * and snippet and replies with that view wrapped; any other code returns false.
 */
package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzz;

import common.Checks;
import veltarex.landcalculator.measuremap.gpsfieldgeo.GoogleMapView;
import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import errors.RemoteCallException;
import mapapi.InfoAdapterHolder;
import mapapi.MapProjection;
import wrapper.ValueHandle;

public abstract class InfoWindowAdapterStub extends zzb {
  public InfoWindowAdapterStub() {
    super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
  }

  @Override // com.google.android.gms.internal.maps.zzb
  public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) {
    if (code == 1) {
      zzaa marker = zzz.zzb(parcel.readStrongBinder());
      zzc.zzc(parcel);
      Checks.checkNotNull(marker);
      // No custom window frame: the default one is used.
      ValueHandle wrapped = new ValueHandle<>(null);
      reply.writeNoException();
      zzc.zzg(reply, wrapped);
    } else if (code != 2) {
      return false;
    } else {
      zzaa marker2 = zzz.zzb(parcel.readStrongBinder());
      zzc.zzc(parcel);
      // Code 2 requires this object to be an InfoAdapterHolder whose adapter is a
      // GoogleMapView.InfoContentsAdapter; otherwise these casts throw ClassCastException.
      InfoAdapterHolder holder = (InfoAdapterHolder) this;
      MapProjection.InfoAdapter adapter = holder.adapter;
      Checks.checkNotNull(marker2);
      GoogleMapView.InfoContentsAdapter infoAdapter = (GoogleMapView.InfoContentsAdapter) adapter;
      // Passing the map frame as parent with attachToRoot false gives the view that parent's
      // layout params without adding it to the frame.
      View inflate = infoAdapter.mapView.activity.getLayoutInflater().inflate(R.layout.custom_info_contents, (FrameLayout) infoAdapter.mapView.activity.rootView.findViewById(R.id.map), false);
      TextView textView = (TextView) inflate.findViewById(uk.co.chrisjenx.calligraphy.R.id.title);
      try {
        // A RemoteException while reading the marker is rethrown as RemoteCallException before
        // writeNoException runs, so no reply is written for this call.
        textView.setText(marker2.zzl());
        TextView textView2 = (TextView) inflate.findViewById(R.id.snippet);
        try {
          textView2.setText(marker2.zzk());
          ValueHandle wrapped2 = new ValueHandle<>(inflate);
          reply.writeNoException();
          zzc.zzg(reply, wrapped2);
        } catch (RemoteException e) {
          throw new RemoteCallException(e);
        }
      } catch (RemoteException e2) {
        throw new RemoteCallException(e2);
      }
    }
    return true;
  }
}
