/*
 * Parses a Plan from the response, stores it through MyApplication, then reads it back into
 * AreaUtils.plan so that copy matches the stored one; errors are only printed.
 */
package helpers;

import com.android.volley.VolleyError;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import app.geo.AreaUtils;

public final class UserPlanCallback implements AreaUtils.ResultCallback {
    @Override
    public void onSuccess(String response) {
        MyApplication.savePlan(AreaUtils.gsonDefault.fromJson(response, Plan.class));
        AreaUtils.plan = MyApplication.getPlan();
    }

    @Override
    public void onError(VolleyError error) {
        error.printStackTrace();
    }
}
