// Stand-in for Play Billing's PurchasesUpdatedListener under its R8 name v2.i_2 (billing needs the Play Store's billing service): a is onPurchasesUpdated.
package v2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i_2 {
    void a(BillingResult billingResult, List<Purchase> purchases);
}
