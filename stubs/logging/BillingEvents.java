// Stand-in for Play Billing's internal event logging under the name the app uses (billing needs the Play Store's billing service): createEvent describes a billing event, log writes it to the Android log.
package logging;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class BillingEvents {
    public static String createEvent(int eventType, int operation, BillingResult result) {
        return "event " + eventType + ", operation " + operation + ": " + result.a + " " + result.b;
    }

    public void log(String event) {
        Log.d("BillingClient", event);
    }
}
