package app.dialogs;

import android.view.View;

public final class MeasureClickListener implements View.OnClickListener {
    public final MeasureTypeDialog dialog;
    public final int kind;

    public MeasureClickListener(MeasureTypeDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * This button always reports a distance measurement. The dialog closes even when no listener
     * is set.
     */
    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onMeasureTypeSelected(true);
        }
        dialog.dismiss();
    }
}
