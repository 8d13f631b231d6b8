/*
 * Deletes one area after the user confirms. It removes the area from the ObjectBox box, drops it
 * from the adapter's list, animates the row out at the position captured when the dialog opened,
 * and then calls AreaUtils.deleteAreaData.
 */
package app.adapters;

import android.content.Context;
import android.content.DialogInterface;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

import app.geo.AreaUtils;
import storage.ObjectBoxStore;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final AreaListAdapter owner;
    public final AreaData data;
    public final int position;

    public DeleteConfirmListener(AreaListAdapter owner, AreaData data, int position, Context context) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ObjectBoxStore.boxStore.boxFor(AreaData.class).remove(data);
        // The list must shrink before notifyItemRemoved so that the adapter's item count matches
        // the removal it reports.
        owner.areas.remove(data);
        owner.notifyItemRemoved(position);
        AreaUtils.deleteAreaData(data);
    }
}
