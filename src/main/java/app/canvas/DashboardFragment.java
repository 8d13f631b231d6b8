/*
 * Home screen fragment that inflates an ad-free or ad-bearing layout according to the user's plan.
 * It fills the native ad slot from an ad AdManager already holds, or starts a new load, and then
 * logs a screen view. Clicks on its tiles are mapped to navigation item ids and handed to the
 * hosting MainActivity.
 */
package app.canvas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.TemplateView;

import app.analytics.Analytics;
import app.monetization.AdManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.customs.ViewClickListener;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

public class DashboardFragment extends Fragment implements ViewClickListener {
    public TemplateView templateView;
    public TextView loadingText;
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ads-free flag on the plan's access picks fragment_home; otherwise the layout with
        // the native ad template is used.
        View view = inflater.inflate(MyApplication.getPlan().getAccess().isAdsFree() ? R.layout.fragment_home : R.layout.fragment_home_with_ad, container, false);
        rootView = view;
        templateView = (TemplateView) view.findViewById(R.id.medium_template);
        loadingText = (TextView) view.findViewById(R.id.loading_tv);
        // findViewById returns null when the inflated layout lacks medium_template, so the ad
        // setup is skipped in that case.
        if (templateView != null) {
            // A native ad already held by AdManager is shown at once. Otherwise a fresh load is
            // started into the template with the dashboard ad unit id.
            if (AdManager.getInstance().homeNativeAd != null) {
                templateView.setNativeAd(AdManager.getInstance().homeNativeAd);
            } else {
                AdManager.loadNativeAdView(getActivity(), templateView, getResources().getString(R.string.admob_native_dashboard_id));
            }
        }
        Analytics.getInstance(getContext()).logScreen("HomeFragment", "MainActivity");
        return view;
    }

    @Override
    public final void onViewClicked(View view) {
        // Stays 0 for any view id not listed in the switch, and 0 is still passed on to
        // navigateTo.
        int currentItem = 0;
        switch (view.getId()) {
            case R.id.help_view:
                currentItem = R.id.nav_help;
                break;
            case R.id.image_view:
                currentItem = R.id.nav_home;
                break;
            case R.id.map_view:
                currentItem = R.id.nav_map;
                break;
            case R.id.rate_view:
                currentItem = R.id.nav_rateus;
                break;
            case R.id.remove_ads:
                currentItem = R.id.nav_pricing;
                break;
            case R.id.saved_view:
                currentItem = R.id.nav_history;
                break;
            case R.id.share_view:
                currentItem = R.id.nav_share;
                break;
        }

        // Navigation happens only when the clicked view's context is a MainActivity; in any other
        // host the click is ignored.
        if (view.getContext() instanceof MainActivity) {
            ((MainActivity) view.getContext()).navigateTo(currentItem, null);
        }
    }
}
