// Stand-in for Play Billing's buy-intent-with-extras call under the name the app uses (billing needs the Play Store's billing service): asks the bound service for the product's buy intent.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

public final class BuyIntentWithExtrasCallable implements Callable<Bundle> {
    private final BillingClient client;
    private final String productId;
    private final String productType;

    public BuyIntentWithExtrasCallable(BillingClient client, int apiVersion, String productId, String productType, BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return ((ServiceConnectionHolder) client.e.second).service.getBuyIntent(productId, productType);
    }
}
