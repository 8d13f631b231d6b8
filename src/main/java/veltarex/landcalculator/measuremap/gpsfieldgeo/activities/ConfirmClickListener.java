package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ConfirmClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Confirming hands back navigation to the activity's static helper.
        MainActivity.callSuperOnBackPressed(this.activity);
    }
}
