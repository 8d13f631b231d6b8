/*
 * Client side of the UI settings: every setter writes its one boolean into a parcel from zza() and
 * sends it with zzc under its own code, 1, 18, 8, 2 or 3, with no result read back.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

public final class UiSettingsProxy extends zza implements UiSettingsDelegate {
  public UiSettingsProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
  }

  @Override // maps.delegate.UiSettingsDelegate
  public final void setCompassEnabled(boolean enabled) {
    Parcel data = zza();
    zzc.zzd(data, enabled);
    // The code, not the method name, picks the remote setting; swapping two codes would toggle the
    // wrong control with nothing here to catch it.
    zzc(1, data);
  }

  @Override // maps.delegate.UiSettingsDelegate
  public final void setIndoorLevelPickerEnabled(boolean enabled) {
    Parcel data = zza();
    zzc.zzd(data, enabled);
    zzc(18, data);
  }

  @Override // maps.delegate.UiSettingsDelegate
  public final void setMapToolbarEnabled(boolean enabled) {
    Parcel data = zza();
    zzc.zzd(data, enabled);
    zzc(8, data);
  }

  @Override // maps.delegate.UiSettingsDelegate
  public final void setZoomControlsEnabled(boolean enabled) {
    Parcel data = zza();
    zzc.zzd(data, enabled);
    zzc(2, data);
  }

  @Override // maps.delegate.UiSettingsDelegate
  public final void setZoomGesturesEnabled(boolean enabled) {
    Parcel data = zza();
    zzc.zzd(data, enabled);
    zzc(3, data);
  }
}
