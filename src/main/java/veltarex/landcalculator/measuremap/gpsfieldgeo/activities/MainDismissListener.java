package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.content.DialogInterface;

/**
 * Dismiss listener whose only step reads MainActivity.DEFAULT_VALUE into a local.
 */
public final class MainDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(final DialogInterface dialog) {
        int flag = MainActivity.DEFAULT_VALUE;
    }
}
