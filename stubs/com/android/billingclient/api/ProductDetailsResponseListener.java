// Stand-in for Play Billing's ProductDetailsResponseListener (billing 7.1.1 needs the Play Store's billing service); the one-argument form is the app's call when no query ran.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);

    /**
     * Absent from Play Billing, whose listener gets a BillingResult; this one passes null.
     */
    default void onProductDetailsResponse(List<ProductDetails> productDetailsList) {
        onProductDetailsResponse(null, productDetailsList);
    }
}
