// Stand-in for Play Billing's query time-out under the name the app uses (billing needs the Play Store's billing service): tells the listener the service timed out, with no products.
package v2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.b_2;

import java.util.ArrayList;

public final class TimeoutRunnable implements Runnable {
    private final ProductDetailsResponseListener listener;

    public TimeoutRunnable(int kind, BillingClient client, ProductDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(b_2.i, new ArrayList<>());
    }
}
