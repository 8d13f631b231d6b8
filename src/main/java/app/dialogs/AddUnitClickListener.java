/*
 * Opens an AddUnitDialog for the popup's unit type when clicked. When that dialog is dismissed, it
 * asks UnitsManager to fetch units of the same type again, using the popup's context.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;

public final class AddUnitClickListener implements View.OnClickListener {
    public final UnitsPopup popup;

    public AddUnitClickListener(UnitsPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        var dialog = new AddUnitDialog(popup.context, popup.unitType);
        dialog.show();
        // The listener fires on any dismissal, so the refetch runs whether or not a unit was
        // added.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                UnitsManager.fetchUnitsFromServer(popup.context, popup.unitType, null);
            }
        });
    }
}
