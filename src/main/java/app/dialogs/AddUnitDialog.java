/*
 * A full-screen form collects a custom unit's name, symbol, origin, info, conversion text and a
 * factor relative to a base unit picked from UnitsPopup, then posts it through RestApi.saveUnit.
 * onCreate binds the views and adds two text watchers that keep the heading and the "1 X = F Y"
 * preview current. onClick either opens the picker or validates the form and sends it. The saving
 * flag is set here and cleared by SaveUnitCallback, which blocks a second request while one is
 * pending. updateFactor derives newUnit's mtr factor from the picked unit and only has an effect
 * once selectedUnit is set.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.UnitsAdapter;
import app.network.ApiClient;
import retrofit2.Call;
import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.util.HashMap;

public final class AddUnitDialog extends Dialog implements android.view.View.OnClickListener {

	public TextInputEditText originInput;
	public String unitType;
	public TextView conversionInfo;
	public TextInputEditText symbolInput;
	public Context context;
	public TextInputEditText conversionInput;
	/**
	 * Unit chosen in the picker; it stays null until the user picks one, and save refuses to send
	 * while it is null.
	 */
	public Unit selectedUnit;
	public Unit newUnit;
	public Button saveButton;
	public TextInputEditText infoInput;
	public TextInputEditText nameInput;
	/**
	 * True from the moment a save request is enqueued until SaveUnitCallback clears it on a
	 * response or a failure.
	 */
	public boolean saving;
	public TextInputEditText factorInput;
	public TextInputEditText conversionUnitInput;
	public TextInputLayout conversionUnitLayout;
	public TextView conversionTitle;

	/**
	 * Recomputes the mtr factor first, then builds the preview from the raw field text; for
	 * example, symbol "ha", factor "2.5" and unit "Acre" give "1 ha = 2.5 Acre".
	 */
	public static void updateConversionInfo(AddUnitDialog dialog) {
		dialog.updateFactor();
		dialog.conversionInfo.setText((new StringBuilder()).append("1 ").append(dialog.symbolInput.getText().toString()).append(" = ").append(dialog.factorInput.getText().toString()).append(" ").append(dialog.conversionUnitInput.getText().toString()).toString());
	}

	public AddUnitDialog(Context context, String type) {
		super(context, R.style.mydialog);
		selectedUnit = null;
		unitType = "AREA";
		newUnit = new Unit();
		saving = false;
		// The caller's type replaces the "AREA" default set above, so a null type leaves unitType
		// null.
		unitType = type;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.conversion_unit) {
			final UnitsPopup popup = new UnitsPopup(getContext(), unitType);
			// The listener is stored on the popup and, when the popup has an adapter, is also
			// given to that adapter, so a tap on a unit row reaches onUnitClick.
			UnitsAdapter.UnitClickListener listener = popup.itemListener = new UnitsAdapter.UnitClickListener() {

				@Override
				public final void onUnitClick(Unit unit) {
					// Picking a unit clears the Required error and refreshes the preview, so the
					// mtr factor is recomputed against the new base unit.
					selectedUnit = unit;
					conversionUnitLayout.setErrorEnabled(false);
					conversionUnitInput.setText(selectedUnit.getName());
					AddUnitDialog.updateConversionInfo(AddUnitDialog.this);
					popup.dismiss();
				}
			};
			UnitsAdapter adapter = popup.adapter;
			if (adapter != null) {
				adapter.clickListener = listener;
			}
			popup.showAtLocation(view, Gravity.CENTER, 0, 0);
		} else if (id == R.id.saveButton) {
			// Every field is copied into newUnit before validation, so a refused save still leaves
			// newUnit holding the typed values.
			newUnit.setType(unitType);
			newUnit.setName(nameInput.getText().toString());
			newUnit.setConversion(conversionInput.getText().toString());
			newUnit.setOrigin(originInput.getText().toString());
			newUnit.setInfo(infoInput.getText().toString());
			newUnit.setSymbol(symbolInput.getText().toString());
			newUnit.setConversionFactor(factorInput.getText().toString());
			// Recomputed here because selectedUnit may have changed since the factor watcher last
			// ran.
			updateFactor();
			newUnit.setConversionUnitName(conversionUnitInput.getText().toString());
			if(selectedUnit == null) {
				Toast.makeText(context, "Please select Conversion Unit", Toast.LENGTH_SHORT).show();
				conversionUnitLayout.setErrorEnabled(true);
				conversionUnitLayout.setError("Required");
				conversionUnitInput.requestFocus();
			} else {
				newUnit.setConversionUnitId(selectedUnit.getUnitId());
				// Ignores repeat taps while the previous request has not yet called back.
				if(saving) {
					Toast.makeText(context, "Please wait.. We are already working..", Toast.LENGTH_SHORT).show();
				} else {
					saving = true;
					RestApi restApi = ApiClient.getApi();
					HashMap params = new HashMap();
					params.put("unit_id", newUnit.getUnitId());
					// uid is sent only when MyApplication has one; otherwise the key is left out
					// of the request.
					if(MyApplication.getUid() != null)
						params.put("uid", MyApplication.getUid());
					params.put("name", newUnit.getName());
					params.put("conversion_factor", newUnit.getConversionFactor());
					// The double set by updateFactor is sent as text through string concatenation.
					params.put("mtr_factor", (new StringBuilder()).append("").append(newUnit.getMtrFactor()).toString());
					params.put("conversion_unit_id", newUnit.getConversionUnitId());
					params.put("info", newUnit.getInfo());
					params.put("origin", newUnit.getOrigin());
					params.put("symbol", newUnit.getSymbol());
					params.put("conversion", newUnit.getConversion());
					params.put("type", newUnit.getType());
					Call apicall = restApi.saveUnit(params);
					Log.wtf("URL Called", (new StringBuilder()).append("").append(apicall.request().url()).toString());
					// The callback keeps this dialog so that it can clear saving, store the unit
					// and close the form.
					apicall.enqueue(new SaveUnitCallback(this));
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Window window = getWindow();
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_add_unit);
		EditText searchEditText = (EditText)findViewById(R.id.search_et);
		// This context comes from the dialog's window and is used for the toasts here and for
		// SaveUnitCallback's alert and analytics.
		context = window.getContext();
		conversionUnitLayout = (TextInputLayout)findViewById(R.id.conversion_unit_layout);
		nameInput = (TextInputEditText)findViewById(R.id.name);
		originInput = (TextInputEditText)findViewById(R.id.origin);
		symbolInput = (TextInputEditText)findViewById(R.id.symbol);
		conversionInput = (TextInputEditText)findViewById(R.id.conversion);
		factorInput = (TextInputEditText)findViewById(R.id.conversion_factor);
		conversionUnitInput = (TextInputEditText)findViewById(R.id.conversion_unit);
		infoInput = (TextInputEditText)findViewById(uk.co.chrisjenx.calligraphy.R.id.info);
		conversionTitle = (TextView)findViewById(R.id.conversion_title);
		conversionInfo = (TextView)findViewById(R.id.conversion_info);
		saveButton = (Button)findViewById(R.id.saveButton);
		// Clicks on the conversion unit field and on the save button both go to onClick, which
		// tells them apart by view id.
		conversionUnitInput.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		symbolInput.addTextChangedListener(new TextWatcher() {

			@Override
			public final void afterTextChanged(Editable editable) {
			}

			@Override
			public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
			}

			@Override
			public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
				// The heading follows the symbol as it is typed; for example, "m" gives "1 m
				// Equals to :".
				conversionTitle.setText((new StringBuilder()).append("1 ").append(symbolInput.getText().toString()).append(" Equals to :").toString());
			}
		});
		factorInput.addTextChangedListener(new TextWatcher() {

			@Override
			public final void afterTextChanged(Editable editable) {
			}

			@Override
			public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
			}

			@Override
			public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
				// Each change to the factor refreshes both the stored mtr factor and the preview
				// line.
				AddUnitDialog.updateConversionInfo(AddUnitDialog.this);
			}
		});
	}

	/**
	 * Divides the picked unit's mtr factor by the typed factor. Unparseable or zero input counts
	 * as 1, so a base factor of 4046.86 with input "2" gives 2023.43, and with input "" gives
	 * 4046.86. Without a picked unit nothing is stored.
	 */
	public final void updateFactor() {
		double factor = 0.0D;
		double conversionFactor;
		try {
			conversionFactor = Double.parseDouble(factorInput.getText().toString());
		}
		catch(Exception exception) {
			conversionFactor = 0.0D;
		}
		factor = conversionFactor;
		if(conversionFactor == 0.0D)
			factor = 1.0D;
		if(selectedUnit != null)
			newUnit.setMtrFactor(selectedUnit.getMtrFactor() / factor);
	}

}
