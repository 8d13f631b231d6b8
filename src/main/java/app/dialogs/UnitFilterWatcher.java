package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit_;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;

//filtreliyor
public final class UnitFilterWatcher implements TextWatcher {
    public final UnitsPopup popup;

    public UnitFilterWatcher(UnitsPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        popup.filterText = popup.searchField.getText().toString();
        var result = UnitsManager.box.g().g(Unit_.type, popup.unitType, 1)
                .d(Unit_.name, popup.filterText).c(3)
                .d(Unit_.origin, popup.filterText).c(3)
                .d(Unit_.info, popup.filterText).c(3)
                .d(Unit_.conversion, popup.filterText)
                .a().e();
        popup.units.clear();
        popup.units.addAll(result);
        popup.adapter.notifyDataSetChanged();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
