package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.widget.PopupWindow;

public final class SearchPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    public SearchPopupDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // Closing the popup also closes the map search view and collapses its menu item, so the
        // two stay in step.
        activity.searchMapView.setIconified(true);
        activity.searchMapItem.collapseActionView();
    }
}
