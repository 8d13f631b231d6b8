/*
 * Keeps the popup's query equal to the search field's text after each edit, for the search button
 * to use.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final PlaceSearchPopup popup;

    public SearchTextWatcher(PlaceSearchPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores the full text, not only the changed range, so each edit replaces the query.
        popup.query = popup.searchField.getText().toString();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
