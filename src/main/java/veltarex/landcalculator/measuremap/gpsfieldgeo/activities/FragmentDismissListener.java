package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.canvas.CanvasFragment;
import app.canvas.DashboardFragment;
import app.canvas.DashboardLoader;
import app.monetization.AdManager;

/**
 * One dismiss listener for two targets, chosen by kind: 0 expects a MainActivity, any other value
 * a CanvasFragment. The target is cast without a check, so a mismatched pair throws
 * ClassCastException on dismiss.
 */
public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        Object target = this.target;
        switch (kind) {
            default:
                CanvasFragment fragment = (CanvasFragment)target;
                int code = CanvasFragment.defaultCode;
                AdManager.getInstance().createNativeAdView(fragment.getActivity(), 2);
                // Marks the fragment finished only when no discard has happened yet.
                if (!fragment.discardDone) {
                    fragment.finished = true;
                }
                return;
            case 0:
                MainActivity mainActivity = (MainActivity)target;
                int flag = MainActivity.DEFAULT_VALUE;
                AdManager.getInstance().createNativeAdView(mainActivity, 1);
                Fragment current = mainActivity.currentFragment;
                if (current instanceof DashboardFragment) {
                    DashboardFragment dbFragment = (DashboardFragment)current;
                    // The dashboard loader runs on its own thread, and only once the dashboard
                    // view exists.
                    if (dbFragment.rootView != null) {
                        Thread thread = new Thread(new DashboardLoader(dbFragment));
                        thread.start();
                    }
                }
        }
    }

    public FragmentDismissListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
