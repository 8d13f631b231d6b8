package db;

import android.content.DialogInterface;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(final DialogInterface dialog) {
        int flag = MainActivity.DEFAULT_VALUE;
    }
}
