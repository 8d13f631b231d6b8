/*
 * Asks the activity's current fragment to redraw when an AreaUtils request succeeds, but only if
 * that fragment is a CanvasFragment; the result string is not used.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import androidx.fragment.app.Fragment;

import app.canvas.CanvasFragment;

import app.geo.AreaUtils;

import com.android.volley.VolleyError;

public final class MainActivityCallback implements AreaUtils.ResultCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
    }

    @Override
    public final void onSuccess(String str) {
        // The fragment is read when the result arrives, so whichever fragment is showing then is
        // the one checked, and any other type is left alone.
        final Fragment fragment = this.activity.currentFragment;
        if (fragment instanceof CanvasFragment) {
            ((CanvasFragment) fragment).invalidateViews();
        }
    }
}
