package app.listeners;

import com.google.android.ads.nativetemplates.TemplateView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts the loaded native ad into the template view.
 */
public final class TemplateListener implements NativeAd.OnNativeAdLoadedListener {
    public final TemplateView templateView;

    public TemplateListener(TemplateView templateView, int kind) {
        this.templateView = templateView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        templateView.setNativeAd(nativeAd);
    }
}
