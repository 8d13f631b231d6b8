package db;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

import od.b_2;
import od.d_2;
import od.z_2;

public final class AreaCallback implements d_2<AreaData> {
    public final MainActivity activity;

    @Override
    public final void c(final b_2<AreaData> call, final z_2<AreaData> response) {
        activity.navigateTo(R.id.nav_map, response.b);
    }

    @Override
    public final void d(final b_2<AreaData> call, final Throwable error) {
        error.printStackTrace();
        activity.navigateTo(R.id.nav_dashboard, (AreaData) null);
    }

    public AreaCallback(final MainActivity activity) {
        this.activity = activity;
    }
}
