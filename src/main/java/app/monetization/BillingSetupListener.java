/*
 * Handles the billing client's setup result for one startConnection call, using the manager,
 * activity and caller tag it was built with. On response code 0 it queues showProducts on the
 * activity's UI thread and marks the manager connected. Any other code is only logged.
 */
package app.monetization;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

import v2.d_2;

public final class BillingSetupListener implements d_2 {
    public final Activity activity;
    public final String sku;
    public final BillingManager billing;

    public BillingSetupListener(BillingManager billingManager, Activity activity, String str) {
        this.billing = billingManager;
        this.activity = activity;
        this.sku = str;
    }

    @Override
    public final void a(BillingResult billingResult) {
        Log.d("BILLING", "onBillingSetupFinished: " + billingResult.b + ", " + billingResult.a);
        Log.d("BILLING", "onBillingResult: " + billingResult.b + ", " + billingResult);
        if (billingResult.a == 0) {
            Log.d("BILLING", "billing client connected");
            Log.d("BILLING", "onBillingC: " + billingResult.b + ", " + billingResult);
            BillingManager billingManager = this.billing;
            Activity activity = this.activity;
            String str = this.sku;
            // The dialog is created via runOnUiThread so that it is built on the activity's UI
            // thread.
            activity.runOnUiThread(() -> billingManager.showProducts(str, activity));
            this.billing.connected = true;
            return;
        }
        Log.d("BILLING", "billing client NOT connected" + billingResult.b);
    }
}
