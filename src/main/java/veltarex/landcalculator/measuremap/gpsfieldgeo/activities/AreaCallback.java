package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AreaCallback implements Callback<AreaData> {
    public final MainActivity activity;

    @Override
    public final void onResponse(final Call<AreaData> call, final Response<AreaData> response) {
        // Retrofit gives a null body for non-2xx responses, so the map may open with no area.
        activity.navigateTo(R.id.nav_map, response.body());
    }

    @Override
    public final void onFailure(final Call<AreaData> call, final Throwable error) {
        // Network or parse failure falls back to the dashboard with no area.
        error.printStackTrace();
        activity.navigateTo(R.id.nav_dashboard, (AreaData) null);
    }

    public AreaCallback(final MainActivity activity) {
        this.activity = activity;
    }
}
