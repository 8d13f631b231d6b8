package app.listeners;

import com.google.android.ads.nativetemplates.TemplateView;

import d5.b_2;

public final class TemplateListener implements b_2.OnNativeAdLoadedListener {
    public final TemplateView templateView;

    public TemplateListener(TemplateView templateView, int kind) {
        this.templateView = templateView;
    }

    @Override
    public final void onNativeAdLoaded(b_2 nativeAd) {
        templateView.setNativeAd(nativeAd);
    }
}
