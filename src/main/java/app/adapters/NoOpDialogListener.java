/*
 * Dialog click listener whose onClick ignores the dialog and button and does nothing.
 */
package app.adapters;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // nothing
    }
}
