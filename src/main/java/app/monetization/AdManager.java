/*
 * Loads and hands out Google Mobile Ads content: a home-screen native ad, native ads for dialog
 * templates, interstitials and banners, all through one lazily created shared instance. Dialog
 * views are inflated ahead of time into two per-size pools and filled asynchronously by an ad
 * loader, and getNativeAdView takes them out of the pools. Interstitials reach the interstitialAd
 * field through a load callback, and showInterstitial shows one only when allowInterstitial also
 * permits it. The static disableInterstitial_inWholeApp flag stops new home-native and
 * interstitial loads and hides newly created dialog ad views.
 */
package app.monetization;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzcbn;

import app.callbacks.PurchaseCallback;
import app.geo.AreaUtils;
import app.listeners.TemplateListener;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdManager {
    public static AdManager instance;
    /**
     * Static, so it covers every caller; it is checked at the start of each load, so setting it
     * only affects loads not yet started.
     */
    public static boolean disableInterstitial_inWholeApp = false;
    public static boolean premium = false;
    /**
     * Filled by InterstitialLoadCallback; null means nothing is ready, and loadInterstitial only
     * requests a new ad while it is null.
     */
    public InterstitialAd interstitialAd;
    public NativeAd homeNativeAd;
    /**
     * Set to false when a shown interstitial is dismissed, and showInterstitial shows nothing
     * while it is false.
     */
    public boolean allowInterstitial = true;
    /**
     * Created on the first interstitial dismissal and kept afterwards, so only one periodic task
     * is ever scheduled.
     */
    public ScheduledExecutorService scheduler;
    /**
     * createNativeAdView adds a view to the pool for kinds 1 and 2 only while that pool is empty.
     */
    public ArrayList smallNativeViews = new ArrayList();
    public ArrayList mediumNativeViews = new ArrayList();

    /**
     * Builds a one-off native request for the given unit and routes the loaded ad to the template
     * through TemplateListener. Load failures are only logged, leaving the template as inflated. A
     * RemoteException during builder setup is logged and the request is still built and sent.
     */
    public static void loadNativeAdView(Activity activity, TemplateView templateView, String adUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        TemplateListener templateListener = new TemplateListener(templateView, 8);
        try {
            builder.zzb.zzk(new zzbte(templateListener));
        } catch (RemoteException e) {
            zzcbn.zzk("Failed to add google native ad listener", e);
        }
        builder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("TAG", "onNativeAdFailedToLoad: " + loadAdError);
            }
        });
        try {
            builder.zzb.zzo(new zzbfw(4, false, -1, false, 1, null, false, 0, 0, false, 0));
        } catch (RemoteException e2) {
            zzcbn.zzk("Failed to specify native ad options", e2);
        }
        builder.build().loadAd(new AdRequest(new AdRequest.Builder()));
    }

    /**
     * Requests the dashboard native ad only while no ad is held. The impression handler below
     * clears homeNativeAd, so the first call after an impression starts a fresh load.
     */
    public final void loadHomeNative(Context context) {
        if (this.homeNativeAd != null || disableInterstitial_inWholeApp) {
            Log.d("ADMOB_ADS", "SKIPPING LoadHomeNative: homeAd is already present without showing any Impression OR disableInterstitial_inWholeApp:" + disableInterstitial_inWholeApp);
            return;
        }
        Log.d("ADMOB_ADS", "LoadHomeNative: LOADING");
        String string = context.getResources().getString(R.string.admob_native_dashboard_id);
        AdLoader.Builder builder = new AdLoader.Builder(context, string);
        PurchaseCallback nativeAdListener = new PurchaseCallback(this, 9);
        try {
            builder.zzb.zzk(new zzbte(nativeAdListener));
        } catch (RemoteException e) {
            zzcbn.zzk("Failed to add google native ad listener", e);
        }
        builder.withAdListener(new AdListener() {
            @Override
            public final void onAdImpression() {
                super.onAdImpression();
                Log.d("ADMOB_ADS", " Home Native Impression Shown");
                AdManager.this.homeNativeAd = null;
            }

            @Override
            public final void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("TAG", "onHomeNativeAdFailedToLoad: " + loadAdError);
            }
        });
        try {
            builder.zzb.zzo(new zzbfw(4, false, -1, false, 1, null, false, 0, 0, false, 0));
        } catch (RemoteException e2) {
            zzcbn.zzk("Failed to specify native ad options", e2);
        }
        builder.build().loadAd(new AdRequest(new AdRequest.Builder()));
    }

    /**
     * Inflates one exit-dialog layout, keeps only the template for the requested kind visible,
     * pools the view and starts filling it; kind 1 is medium and any other value is small. It
     * returns early for a null activity or when the matching pool already holds a view, e.g. kind
     * 2 with one small view pooled adds nothing.
     */
    public final void createNativeAdView(Activity activity, int i) {
        if (activity == null) {
            return;
        }
        if (i == 1) {
            if (this.mediumNativeViews.size() > 0) {
                return;
            }
        } else if (i == 2) {
            if (this.smallNativeViews.size() > 0) {
                return;
            }
        }
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_exit_with_ad, null);
        TemplateView templateView = (TemplateView) inflate.findViewById(R.id.small_template);
        TemplateView templateView2 = (TemplateView) inflate.findViewById(R.id.medium_template);
        String string = "";
        // The view is pooled before the ad request, so it is handed out even if loading fails or
        // is skipped.
        if (i == 1) {
            templateView.setVisibility(View.GONE);
            this.mediumNativeViews.add(inflate);
            string = activity.getResources().getString(R.string.admob_native_medium_dialog_id);
            templateView = templateView2;
        } else {
            templateView2.setVisibility(View.GONE);
            this.smallNativeViews.add(inflate);
            string = activity.getResources().getString(R.string.admob_native_small_dialog_id);
        }
        // With ads disabled, the view stays in the pool with its root hidden, so callers still
        // receive a view but it shows nothing.
        if (disableInterstitial_inWholeApp) {
            Log.d("ADMOB_ADS", "SKIPPING createNativeAdView: disableInterstitial_inWholeApp:" + disableInterstitial_inWholeApp);
            inflate.findViewById(R.id.root_layout).setVisibility(View.GONE);
            return;
        }
        Log.d("ADMOB_ADS", "createNativeAdView: LOADING NATIVE ADD VIEW!!!");
        loadNativeAdView(activity, templateView, string);
    }

    /**
     * Hands out the last pooled view for kind 1 (medium) or 2 (small), creating one first if the
     * pool is empty, so the returned view may still be waiting for its ad. Kind 0 throws
     * NullPointerException, and any other kind returns null. Example: kind 2 with an empty small
     * pool creates one view, logs a count of 1 and returns it, leaving the pool empty.
     */
    public final View getNativeAdView(FragmentActivity fragmentActivity, int i) {
        ArrayList arrayList;
        if (i == 0) {
            throw null;
        }
        int i2 = i - 1;
        if (i2 == 0) {
            if (this.mediumNativeViews.size() == 0) {
                createNativeAdView(fragmentActivity, i);
            }
            Log.d("ADMOB_ADS", "getNativeAdViewLoaded: MEDIUM AVAILABLE COUNT: " + this.mediumNativeViews.size());
            arrayList = this.mediumNativeViews;
        } else if (i2 != 1) {
            return null;
        } else {
            if (this.smallNativeViews.size() == 0) {
                createNativeAdView(fragmentActivity, i);
            }
            Log.d("ADMOB_ADS", "getNativeAdViewLoaded: SMALL AVAILABLE COUNT: " + this.smallNativeViews.size());
            arrayList = this.smallNativeViews;
        }
        return (View) arrayList.remove(arrayList.size() - 1);
    }

    /**
     * Starts an asynchronous load unless an ad is already held or ads are disabled; the result
     * arrives through InterstitialLoadCallback.
     */
    public final void loadInterstitial(Activity activity) {
        if (this.interstitialAd != null || disableInterstitial_inWholeApp) {
            Log.d("ADMOB_ADS", "SKIPPING loadInterstitial: disableInterstitial_inWholeApp:" + disableInterstitial_inWholeApp + "");
            return;
        }
        Log.d("ADMOB_ADS", "loadInterstitial: working");
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialLoadCallback(this));
    }

    /**
     * Loading is asynchronous, so an ad requested by the loadInterstitial call here can only be
     * shown by a later call. When an ad is held and allowed, a progress dialog appears and
     * DelayedShowRunnable runs on a new thread; otherwise nothing is shown.
     */
    public final void showInterstitial(FragmentActivity fragmentActivity) {
        loadInterstitial(fragmentActivity);
        Log.d("ADMOB_ADS", "showInterstitial: showInterstitial()");
        Log.d("ADMOB_ADS", "SKIPPING loadInterstitial: allowedInterstitial_byFrequencyGuard:" + this.allowInterstitial + "interstitial ==null: " + (this.interstitialAd == null));
        if (this.interstitialAd != null && this.allowInterstitial) {
            AreaUtils.showProgress(fragmentActivity, "Showing Ad...");
            new Thread(new DelayedShowRunnable(this, fragmentActivity)).start();
            return;
        }
        Log.d("ADMOB_ADS", "SKIPPING showInterstitial: allowInterstitial" + this.allowInterstitial);
    }

    public final void loadBanner(Activity activity, AdView adView, AdListener adListener) {
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
