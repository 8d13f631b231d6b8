package db;

import android.view.View;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

public final class ActivityTask implements Runnable {
    public final MainActivity activity;

    public ActivityTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> activity.adBannerView.setVisibility(View.VISIBLE));
    }
}
