// Stand-in for the Places SDK's AutocompleteActivityMode (not served).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
