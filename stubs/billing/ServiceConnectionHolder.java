// Stand-in for Play Billing's service connection under the name the app uses (billing needs the Play Store's billing service): service is the bound billing service, here the connected stand-in BillingClient.
package billing;

import com.android.billingclient.api.BillingClient;

public final class ServiceConnectionHolder {
    public final BillingClient service;

    public ServiceConnectionHolder(BillingClient service) {
        this.service = service;
    }
}
