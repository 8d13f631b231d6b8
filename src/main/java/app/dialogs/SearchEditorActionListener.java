/*
 * Runs a search with the popup's stored query when the keyboard's Done action fires, and reports
 * the event as handled only in that case.
 */
package app.dialogs;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final PlaceSearchPopup popup;

    public SearchEditorActionListener(PlaceSearchPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            popup.performSearch(popup.query);
            handled = true;
        }
        // Returning false for other actions leaves them to the EditText's default handling.
        return handled;
    }
}
