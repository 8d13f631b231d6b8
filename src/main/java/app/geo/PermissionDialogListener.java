/*
 * Dialog button handler that asks for the storage read, storage write and media-images permissions
 * for the activity, whichever button was pressed. The answer arrives in the activity's
 * onRequestPermissionsResult under request code 222, which tells it apart from other requests.
 */
package app.geo;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public PermissionDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_MEDIA_IMAGES
                },
                222);
    }
}
