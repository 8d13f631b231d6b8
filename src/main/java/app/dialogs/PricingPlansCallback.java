/*
 * Retrofit callback that loads the pricing plans into PricingDialog. A response replaces the
 * dialog's plan list, logs each plan as JSON with the user id, and then posts a GpxImportDoneTask
 * with code 6 to the dialog activity's UI thread. A failure only prints the stack trace and leaves
 * the list as it was.
 */
package app.dialogs;

import android.util.Log;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.util.Iterator;
import java.util.List;

import app.geo.AreaUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PricingPlansCallback implements Callback<List<Plan>> {
	public final PricingDialog dialog;

	public PricingPlansCallback(PricingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onResponse(Call<List<Plan>> call, Response<List<Plan>> response) {
		List<Plan> plans = response.body();
		// Cleared first so repeated responses replace the plans rather than add duplicates.
		this.dialog.plans.clear();
		this.dialog.plans.addAll(plans);
		Iterator<Plan> iterator = this.dialog.plans.iterator();

		while(iterator.hasNext()) {
			Plan plan = (Plan)iterator.next();
			Log.d("PricingDialog", "uid: " + MyApplication.getUid() + " Plan: " + AreaUtils.gsonDefault.toJson(plan));
		}

		// Posted only after the list is filled.
		this.dialog.activity.runOnUiThread(new GpxImportDoneTask(this, 6));
	}

	@Override
	public final void onFailure(Call<List<Plan>> call, Throwable throwable) {
		throwable.printStackTrace();
	}
}
