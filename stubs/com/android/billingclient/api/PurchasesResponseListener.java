// Stand-in for Play Billing's PurchasesResponseListener (billing 7.1.1 needs the Play Store's billing service).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
