/*
 * Handles the map-ready call: for code 1 it turns the incoming binder into a GoogleMapDelegate,
 * wraps it in a MapProjection and passes that to the listener of the MapReadyCallbackHolder this
 * object must be; other codes return false.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import mapapi.MapProjection;
import mapapi.MapReadyCallbackHolder;

public abstract class OnMapReadyCallbackStub extends zzb {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override // com.google.android.gms.internal.maps.zzb
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        IBinder binder = parcel.readStrongBinder();
        GoogleMapDelegate delegate;
        if (binder == null) {
            // A null binder still reaches the listener, as a MapProjection around a null delegate.
            delegate = null;
        } else {
            // Use the in-process implementation when available, else talk through the binder.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            delegate = local instanceof GoogleMapDelegate ? (GoogleMapDelegate) local : new GoogleMapProxy(binder);
        }
        zzc.zzc(parcel);
        ((MapReadyCallbackHolder) this).listener.onMapReady(new MapProjection(delegate));
        // Written only after the listener returns, so an exception thrown from onMapReady leaves
        // no reply written.
        reply.writeNoException();
        return true;
    }
}
