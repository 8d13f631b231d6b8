/*
 * Starts the popup's search when its button is clicked.
 */
package app.dialogs;

import android.view.View;

public final class SearchButtonClickListener implements View.OnClickListener {
    public final PlaceSearchPopup popup;

    public SearchButtonClickListener(PlaceSearchPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Reads the cached query, which the text watcher keeps current.
        popup.performSearch(popup.query);
    }
}
