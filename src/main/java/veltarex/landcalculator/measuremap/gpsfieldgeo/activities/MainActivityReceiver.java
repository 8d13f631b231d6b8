/*
 * Declares a broadcast receiver whose onReceive ignores both the context and the intent it is
 * handed.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MainActivityReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
