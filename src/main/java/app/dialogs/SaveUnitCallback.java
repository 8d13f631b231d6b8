/*
 * Handles the reply to AddUnitDialog's save request. When a body is present, the returned text
 * becomes the unit's id, the unit is stored in UnitsManager's box and in its in-memory list, and
 * the id is recorded with MyApplication by unit type. A confirmation alert is then shown and the
 * form is closed; pressing OK logs a unit_created analytics event. A missing body goes to
 * onFailure as an IOException carrying the HTTP code. Both paths clear the dialog's saving flag
 * first, so the user can try another save.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

import app.analytics.Analytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

public final class SaveUnitCallback implements Callback<String> {

	public final AddUnitDialog dialog;

	@Override
	public final void onResponse(Call<String> call, Response<String> response) {
		dialog.saving = false;
		// Retrofit leaves the body null for non-2xx replies, so a 500, for example, ends up as a
		// toast ending in "HTTP 500".
		if (response.body() == null) {
			onFailure(call, new IOException("HTTP " + response.code()));
			return;
		}
		dialog.newUnit.setUnitId(response.body().toString());
		UnitsManager.box.put(dialog.newUnit);
		// Only the exact type "AREA" goes to the area id list; every other type goes to the other
		// list.
		if(dialog.newUnit.getType().equals("AREA"))
			MyApplication.addAreaUnitId((new StringBuilder()).append("").append(dialog.newUnit.getUnitId()).toString());
		else
			MyApplication.addOtherUnitId((new StringBuilder()).append("").append(dialog.newUnit.getUnitId()).toString());
		UnitsManager.getInstance().units.add(dialog.newUnit);
		AlertDialog alertDialog = (new AlertDialog.Builder(dialog.context)).create();
		alertDialog.setTitle("Unit Saved");
		alertDialog.setMessage("You can use your newly added Unit. But it is being reviewed to be available globally.");
		DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {

			@Override
			public final void onClick(DialogInterface dialogInterface, int which) {
				// The event is logged only when OK is pressed, and it describes the unit as it was
				// saved.
				Analytics analytics = Analytics.getInstance(dialog.context);
				Unit unit = dialog.newUnit;
				Bundle bundle = new Bundle();
				bundle.putString("unit_id", unit.getUnitId());
				bundle.putString("name", unit.getName());
				bundle.putString("type", unit.getType());
				analytics.firebaseAnalytics.logEvent("unit_created", bundle);
				dialogInterface.dismiss();
			}
		};
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", ok);
		alertDialog.show();
		// The form closes straight after the alert is shown, so the alert remains as the only
		// visible confirmation.
		dialog.dismiss();
	}

	@Override
	public final void onFailure(Call<String> call, Throwable throwable) {
		dialog.saving = false;
		Toast.makeText(dialog.context, (new StringBuilder()).append("Something went wrong...Error message: ").append(throwable.getMessage()).toString(), Toast.LENGTH_SHORT).show();
	}

	public SaveUnitCallback(AddUnitDialog dialog) {
		this.dialog = dialog;
	}
}
