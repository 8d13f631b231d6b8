/*
 * Puts AdManager's loaded home native ad into the dashboard template, posted through the
 * fragment's root view so it runs on the UI thread; while the template view or ad is null, nothing
 * changes and the loading text stays.
 */
package app.canvas;

import android.view.View;

import app.monetization.AdManager;

public final class DashboardLoader implements Runnable {
    public final DashboardFragment fragment;

    public DashboardLoader(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rootView.post(() -> {
            if (fragment.templateView != null && AdManager.getInstance().homeNativeAd != null) {
                fragment.templateView.setNativeAd(AdManager.getInstance().homeNativeAd);
                fragment.loadingText.setVisibility(View.GONE);
            }
        });
    }
}
