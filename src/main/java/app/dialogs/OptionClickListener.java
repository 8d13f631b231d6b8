package app.dialogs;

import android.app.Dialog;
import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public OptionClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * kind selects the dialog: 1 export (option 3), 2 import, anything else measure type (area).
     * The cast must match kind.
     */
    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ExportTypesDialog exportDialog = (ExportTypesDialog) dialog;
                if (exportDialog.listener != null) {
                    // The export dialog is not dismissed here. The receiving listener handles
                    // that.
                    exportDialog.listener.onOptionSelected(3);
                }
                return;
            case 2:
                ImportDataTypesDialog importDialog = (ImportDataTypesDialog) dialog;
                // Dismissed before the callback runs. The import listener must be set.
                importDialog.dismiss();
                importDialog.listener.onTypeSelected(true);
                return;
            default:
                MeasureTypeDialog measureDialog = (MeasureTypeDialog) dialog;
                if (measureDialog.listener != null) {
                    measureDialog.listener.onMeasureTypeSelected(false);
                }
                measureDialog.dismiss();
        }
    }
}
