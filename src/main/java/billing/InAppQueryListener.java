/*
 * Handles a purchases-query result. Only when the response code is 0 (success) does it mark the
 * billing manager's purchases as queried and hand the result and list to its purchase listener.
 * Any other code is dropped with no callback, so purchasesQueried stays as it was.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import app.monetization.BillingManager;

import java.util.List;

public class InAppQueryListener implements PurchasesResponseListener {
    public final BillingManager billingManager;

    public InAppQueryListener(BillingManager billingManager, int kind) {
        this.billingManager = billingManager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0) {
            billingManager.purchasesQueried = true;
            billingManager.purchaseListener.a(billingResult, purchases);
        }
    }
}
