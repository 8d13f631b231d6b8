/*
 * Runnable that logs and reports the percent of areas fetched, dividing AreaDataManager's static
 * fetched count by this manager's total_areas and passing the result to AreaUtils.setProgress.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.util.Log;

import app.geo.AreaUtils;

/**
 * Updates the progress of fetching areas
 */
public final class AreaProgressUpdater implements Runnable {
    public final AreaDataManager areaDataManager;

    public AreaProgressUpdater(AreaDataManager areaDataManager) {
        this.areaDataManager = areaDataManager;
    }

    @Override
    public final void run() {
        // Progress in percent of the fetched areas
        if (areaDataManager.total_areas > 0) {

            Log.d("TAG", "setProgress : fetched_count: " + AreaDataManager.getFetchedCount() + " manager.total_areas: " + areaDataManager.total_areas + " progress:" + 100 * AreaDataManager.getFetchedCount() / areaDataManager.total_areas);

            // Integer division truncates, so 3 fetched of 8 gives 300 / 8 = 37; the total_areas >
            // 0 check avoids dividing by zero.
            AreaUtils.setProgress(100 * AreaDataManager.getFetchedCount() / areaDataManager.total_areas, null);
        }
    }
}
