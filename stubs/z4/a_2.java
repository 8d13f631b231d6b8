// Stand-in for AdMob's InterstitialAd under its R8 name z4.a_2 (play-services-ads needs Google Play services and the ad network): ads never fill, each load ends in onAdFailedToLoad on the main looper.
package z4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

import o4.f;
import o4.j;

public abstract class a_2 {
    public static void load(Context context, String adUnitId, f adRequest, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new LoadAdError("No fill.")));
    }

    public abstract void setFullScreenContentCallback(j callback);

    public abstract void show(Activity activity);
}
