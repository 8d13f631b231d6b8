package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;

public final class Analytics {
    public static Analytics instance;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Lazily created singleton. Only the context from the first call is used; later calls return
     * the cached instance and ignore theirs.
     */
    public static Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
            instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return instance;
    }

    /**
     * Sent as the "screen_view" event with "screen_name" and "screen_class", the names Firebase
     * reads for screen reports.
     */
    public void logScreen(String screen, String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        bundle.putString("screen_class", screenClass);
        firebaseAnalytics.logEvent("screen_view", bundle);
    }

    public void logEvent(String event) {
        firebaseAnalytics.logEvent(event, new Bundle());
    }

    public void logEvent(String event, String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public void logUnitSelection(Unit unit) {
        Bundle bundle = new Bundle();
        bundle.putString("unit_id", unit.getUnitId());
        bundle.putString("name", unit.getName());
        bundle.putString("type", unit.getType());
        firebaseAnalytics.logEvent("unit_selected", bundle);
    }
}
