// Stand-in for Play Billing's product-details query under the name the app uses (billing needs the Play Store's billing service): answers each product asked about to the listener.
package v2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryDetailsRunnable implements Callable<Void> {
    private final BillingClient client;
    private final ProductDetailsParams params;
    private final ProductDetailsResponseListener listener;

    public QueryDetailsRunnable(BillingClient client, ProductDetailsParams params, ProductDetailsResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<ProductDetails> details = new ArrayList<>();
        for (ProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType, client.f.getPackageName()));
        }
        listener.onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(), details);
        return null;
    }
}
