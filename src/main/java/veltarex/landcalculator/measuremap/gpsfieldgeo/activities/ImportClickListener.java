package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.view.View;
import android.widget.Toast;

import app.dialogs.ImportDataTypesDialog;

/**
 * With kind 0, the target is an ImportActivity and the click opens the type dialog. With any other
 * kind, the target is an ImportDataTypesDialog.
 */
public final class ImportClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ImportClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ImportActivity activity = (ImportActivity) target;
            // With nothing selected, only a toast shows and no dialog opens.
            if (activity.adapter.countSelected() == 0) {
                Toast.makeText(activity, "Select the items to import", Toast.LENGTH_SHORT).show();
                return;
            }
            ImportDataTypesDialog dialog = new ImportDataTypesDialog(activity);
            dialog.listener = activity::importSelected;
            dialog.show();
        } else {
            ImportDataTypesDialog dialog = (ImportDataTypesDialog) target;
            // The dialog is dismissed before its listener runs, and the listener receives false.
            dialog.dismiss();
            dialog.listener.onTypeSelected(false);
        }
    }
}
