/*
 * Delete confirmation handler that removes an area in a fixed order. The stored record goes first,
 * then the map overlay, then the area's own data, and last the fragment's selection and views.
 */
package app.canvas;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import app.geo.AreaUtils;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

/**
 * Removes the area from storage and the map, then resets the fragment's current area.
 */
public final class DeleteAreaListener implements DialogInterface.OnClickListener {
    public final CanvasFragment fragment;
    public final AreaData area;

    public DeleteAreaListener(CanvasFragment fragment, AreaData area, Context context) {
        this.fragment = fragment;
        this.area = area;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A storage failure is only logged at debug level, so the map, data and selection are
        // still cleared even if the record stays stored.
        try {
            fragment.areaSaver.remove(area);
        } catch (Exception e) {
            Log.d(this.fragment.logTag, new StringBuilder(" box.remove: ").append(e.getMessage()).toString());
        }
        // Takes the fragment's current area off the map, not the area field, so the two must refer
        // to the same drawing.
        fragment.mapView.removeArea(fragment.currentArea);
        AreaUtils.deleteAreaData(area);
        // Clearing the selection before invalidating lets the redraw show no current area.
        fragment.setCurrentArea(0, null);
        fragment.invalidateViews();
    }
}
