/*
 * Client side of the camera update factory: each method fills a parcel from zza(), sends it with
 * its own integer code through zzH (10 for bounds, 9 for zoom), and hands the reply to
 * ParcelReader.readHandle to get a RemoteHandle.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import ipc.ParcelReader;
import wrapper.RemoteHandle;

public final class CameraUpdateFactoryProxy extends zza implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override // maps.delegate.CameraUpdateFactoryDelegate
    public final RemoteHandle newLatLngBounds(LatLngBounds latLngBounds) {
        Parcel data = zza();
        zzc.zze(data, latLngBounds);
        // Written after the bounds, so the other side must read the parcelable first and this int
        // second.
        data.writeInt(350);
        return ParcelReader.readHandle(zzH(10, data));
    }

    @Override // maps.delegate.CameraUpdateFactoryDelegate
    public final RemoteHandle newLatLngZoom(LatLng latLng, float zoom) {
        Parcel data = zza();
        zzc.zze(data, latLng);
        data.writeFloat(zoom);
        return ParcelReader.readHandle(zzH(9, data));
    }
}
