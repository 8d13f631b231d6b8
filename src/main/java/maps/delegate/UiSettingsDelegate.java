/*
 * Toggles for map controls and gestures: compass, indoor level picker, toolbar, zoom buttons and
 * zoom gestures, each an on/off flag.
 */
package maps.delegate;

import android.os.IInterface;

public interface UiSettingsDelegate extends IInterface {
    void setCompassEnabled(boolean enabled);

    void setIndoorLevelPickerEnabled(boolean enabled);

    void setMapToolbarEnabled(boolean enabled);

    void setZoomControlsEnabled(boolean enabled);

    void setZoomGesturesEnabled(boolean enabled);
}
