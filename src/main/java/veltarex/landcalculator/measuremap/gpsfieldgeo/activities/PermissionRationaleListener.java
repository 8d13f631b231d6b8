package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final ImportActivity activity;

    public PermissionRationaleListener(ImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Asks for storage read and write together. 222 is the request code the permission result
        // returns with.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
    }
}
