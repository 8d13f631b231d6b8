// Stand-in for AdMob's AdLoader (+Builder) under its R8 name o4.e_2 (play-services-ads needs Google Play services and the ad network): ads never fill, each load ends in onAdFailedToLoad on the main looper; b is the builder's own delegate.
package o4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbte;

public final class e_2 {
    private final AdListener adListener;

    private e_2(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a(f adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(new LoadAdError("No fill.")));
    }

    public static final class a_2 {
        public final a_2 b = this;
        private AdListener adListener;

        public a_2(Context context, String adUnitId) {
        }

        public void zzk(zzbte nativeAdListener) throws RemoteException {
        }

        public void zzo(zzbfw nativeAdOptions) throws RemoteException {
        }

        public a_2 b(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public e_2 a() {
            return new e_2(adListener);
        }
    }
}
