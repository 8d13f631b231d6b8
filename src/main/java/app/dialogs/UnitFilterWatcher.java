/*
 * Re-filters the units popup on each edit of its search field: stores the text, queries the unit
 * box for units of the popup's type matching it, replaces the popup's list and tells the adapter
 * to redraw.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit_;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;

import io.objectbox.query.QueryBuilder.StringOrder;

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
        // The type comparison and the substring checks on name, origin, info and conversion all
        // ignore case.
        var result = UnitsManager.box.query().equal(Unit_.type, popup.unitType, StringOrder.CASE_INSENSITIVE)
                .contains(Unit_.name, popup.filterText, StringOrder.CASE_INSENSITIVE).or()
                .contains(Unit_.origin, popup.filterText, StringOrder.CASE_INSENSITIVE).or()
                .contains(Unit_.info, popup.filterText, StringOrder.CASE_INSENSITIVE).or()
                .contains(Unit_.conversion, popup.filterText, StringOrder.CASE_INSENSITIVE)
                .build().find();
        // Clears and refills the same list object instead of assigning a new one, then notifies
        // the adapter.
        popup.units.clear();
        popup.units.addAll(result);
        popup.adapter.notifyDataSetChanged();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
