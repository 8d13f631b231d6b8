package db;

import android.content.DialogInterface;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ConfirmClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        MainActivity.callSuperOnBackPressed(this.activity);
    }
}
