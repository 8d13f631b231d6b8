// Stand-in for Play Billing's BillingClientStateListener under its R8 name v2.d_2 (billing needs the Play Store's billing service): a is onBillingSetupFinished.
package v2;

import com.android.billingclient.api.BillingResult;

public interface d_2 {
    void a(BillingResult billingResult);
}
