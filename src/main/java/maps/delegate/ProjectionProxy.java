/*
 * Client side of the projection: each call sends a parcel with its own code (1 from screen, 2 to
 * screen, 3 visible region). Parcelable results are read with their creator before the reply is
 * recycled; the screen point comes back through ParcelReader.readHandle.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

import ipc.ParcelReader;
import mapmodel.VisibleArea;
import wrapper.RemoteHandle;
import wrapper.ValueHandle;

public final class ProjectionProxy extends zza implements ProjectionDelegate {
    public ProjectionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override // maps.delegate.ProjectionDelegate
    public final LatLng fromScreenLocation(ValueHandle point) {
        Parcel data = zza();
        zzc.zzg(data, point);
        Parcel reply = zzH(1, data);
        LatLng latLng = (LatLng) zzc.zza(reply, LatLng.CREATOR);
        // Recycled only after the LatLng is read, since a recycled parcel's contents may no longer
        // be used.
        reply.recycle();
        return latLng;
    }

    @Override // maps.delegate.ProjectionDelegate
    public final VisibleArea getVisibleRegion() {
        // No arguments, so the empty parcel from zza() goes straight out.
        Parcel reply = zzH(3, zza());
        VisibleArea area = (VisibleArea) zzc.zza(reply, VisibleArea.CREATOR);
        reply.recycle();
        return area;
    }

    @Override // maps.delegate.ProjectionDelegate
    public final RemoteHandle toScreenLocation(LatLng latLng) {
        Parcel data = zza();
        zzc.zze(data, latLng);
        return ParcelReader.readHandle(zzH(2, data));
    }
}
