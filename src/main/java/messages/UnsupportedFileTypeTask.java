/*
 * Runnable for a file whose type is not supported: it hides the activity's progress bar and shows
 * a long Toast naming the MIME type and the file's last path segment. It changes views, so it must
 * run on the main thread.
 */
package messages;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.ImportActivity;

public final class UnsupportedFileTypeTask implements Runnable {
    public final ImportActivity activity;
    public final Uri fileUri;
    public final String mimeType;
    public final int kind;

    public UnsupportedFileTypeTask(ImportActivity activity, Uri fileUri, String mimeType, int kind) {
        this.activity = activity;
        this.fileUri = fileUri;
        this.mimeType = mimeType;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Unsupported file type: " + mimeType + " (" + fileUri.getLastPathSegment() + ")", Toast.LENGTH_LONG).show();
    }
}
