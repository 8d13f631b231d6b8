/*
 * Shows a confirmation dialog when a row's delete control is clicked, with the area's name in the
 * message. The yes button passes the area, its current list position and the context to
 * DeleteConfirmListener, and the no button gets a NoOpDialogListener.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

public final class DeleteClickListener implements View.OnClickListener {
    public final AreaListAdapter owner;
    public final AreaListAdapter.AreaHolder item;

    public DeleteClickListener(AreaListAdapter owner, AreaListAdapter.AreaHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        AreaData area = item.area;
        // The position is looked up in owner.areas when the click happens, so rows removed earlier
        // are accounted for. indexOf returns -1 if the area is no longer in the list.
        int position = owner.areas.indexOf(area);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete measurement data");
        String message = String.join("", "Deleting: \n", area.name,
                "\nIts measurements and info will be lost.");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(owner, area, position, context));
        builder.setNegativeButton(android.R.string.no, new NoOpDialogListener());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }
}
