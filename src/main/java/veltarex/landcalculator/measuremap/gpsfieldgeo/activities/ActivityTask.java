package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.view.View;

public final class ActivityTask implements Runnable {
    public final MainActivity activity;

    public ActivityTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // runOnUiThread keeps the view change on the UI thread, whichever thread runs this.
        activity.runOnUiThread(() -> activity.adBannerView.setVisibility(View.VISIBLE));
    }
}
