package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses.
        dialog.dismiss();
    }
}
