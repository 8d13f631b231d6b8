/*
 * Runnable with two jobs chosen by kind: 3 updates the import progress for an ImportActivity, and
 * any other value may show the main activity's ad banner. The target is cast to the activity type
 * that kind implies.
 */
package listeners;

import android.view.View;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.ImportActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

import app.canvas.DashboardFragment;
import app.geo.AreaUtils;
import app.monetization.AdManager;

public final class BackStackListener implements Runnable {
    public final Object target;
    public final int kind;

    public BackStackListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ImportActivity activity = (ImportActivity) target;
            // The percentage uses integer division: 3 of 8 gives 300 / 8 = 37. expectedCount must
            // be non-zero or the division throws.
            AreaUtils.setProgress(activity.completedCount * 100 / activity.expectedCount, "Imported " + activity.completedCount + " of " + activity.expectedCount);
        } else {
            MainActivity activity = (MainActivity) target;
            // The banner stays hidden on the dashboard and for premium users; this task never
            // hides it.
            if (!(activity.currentFragment instanceof DashboardFragment) && !AdManager.premium) {
                activity.adBannerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
