/*
 * Opens a saved area when its row is clicked. If the adapter has a unitSelectionListener, it is
 * cast to UnitsListListener, whose first and second hold the MainActivity and the dialog showing
 * the list. A map-mode area is then loaded straight into the current CanvasFragment; otherwise the
 * activity navigates home with the area. In both cases an interstitial is shown and the dialog is
 * dismissed. Without that listener, the view's context must be a MainActivity; it navigates home
 * and shows the ad, and any other context does nothing.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

import app.canvas.CanvasFragment;
import app.dialogs.UnitsListDialog;
import app.monetization.AdManager;
import listeners.UnitsListListener;
import tasks.UiUpdateTask;

public final class HomeNavigationClickListener implements View.OnClickListener {

    public final AreaListAdapter owner;
    public final AreaListAdapter.AreaHolder item;

    public HomeNavigationClickListener(AreaListAdapter owner, AreaListAdapter.AreaHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final var listener = owner.unitSelectionListener;
        if (listener != null) {
            final AreaData area_data = item.area;
            final var pair = (UnitsListListener) listener;
            final var activity = (MainActivity) pair.first;
            final Dialog dialog = (UnitsListDialog) pair.second;
            // The && short-circuits, so drawing_mode is only read when the current fragment is a
            // CanvasFragment. Any other fragment, or a mode other than map_mode, navigates
            // instead.
            if (activity.currentFragment instanceof final CanvasFragment fragment
                    && area_data.drawing_mode.equalsIgnoreCase("map_mode")) {
                // The mode is set before setupMode and loadArea so the fragment is configured for
                // map mode before the area is drawn into it.
                fragment.drawingMode = area_data.drawing_mode;
                fragment.setupMode();
                fragment.loadArea(area_data, true);
                final var isMapMode = fragment.isMapMode();
                activity.runOnUiThread(new UiUpdateTask(1, activity, isMapMode));
            } else {
                activity.navigateTo(R.id.nav_home, area_data);
            }
            AdManager.getInstance().showInterstitial(activity);
            dialog.dismiss();
        } else {
            if (v.getContext() instanceof final MainActivity activity) {
                activity.navigateTo(R.id.nav_home, item.area);
                AdManager.getInstance().showInterstitial(activity);
            }
        }
    }
}
