/*
 * Delivers a map snapshot to the listener of the SnapshotCallbackHolder this object must be. Code
 * 1 carries the Bitmap as a parcelable, code 2 as a binder handle unwrapped through
 * ValueHandle.unwrapValue; both end in onSnapshotReady, and other codes return false.
 */
package maps.delegate;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import mapapi.SnapshotCallbackHolder;
import wrapper.RemoteHandle;
import wrapper.ValueHandle;

public abstract class SnapshotReadyCallbackStub extends zzb {
  public SnapshotReadyCallbackStub() {
    super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
  }

  @Override // com.google.android.gms.internal.maps.zzb
  public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) {
    if (code == 1) {
      Bitmap bitmap = (Bitmap) zzc.zza(parcel, Bitmap.CREATOR);
      zzc.zzc(parcel);
      SnapshotCallbackHolder holder = (SnapshotCallbackHolder) this;
      holder.listener.onSnapshotReady(bitmap);
      reply.writeNoException();
      return true;
    } else if (code != 2) {
      return false;
    } else {
      RemoteHandle snapshot = RemoteHandle.Stub.fromBinder(parcel.readStrongBinder());
      zzc.zzc(parcel);
      ((SnapshotCallbackHolder) this).listener.onSnapshotReady((Bitmap) ValueHandle.unwrapValue(snapshot));
      reply.writeNoException();
      return true;
    }
  }
}
