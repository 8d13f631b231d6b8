// Stand-in for AdMob's AdLoader (+Builder) (play-services-ads needs Google Play services and the ad network): ads never fill, each load ends in onAdFailedToLoad on the main looper; zzb is the builder's own delegate.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbte;

public final class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Never requests an ad, unlike AdMob; every load posts a no-fill failure.
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(new LoadAdError("No fill.")));
    }

    public static final class Builder {
        public final Builder zzb = this;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public void zzk(zzbte nativeAdListener) throws RemoteException {
        }

        public void zzo(zzbfw nativeAdOptions) throws RemoteException {
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
