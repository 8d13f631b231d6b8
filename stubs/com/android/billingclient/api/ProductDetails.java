// Stand-in for Play Billing's ProductDetails (R8 name v2.g_2; billing 7.1.1 needs the Play Store's billing service): a product asked about, with the fields the app reads (JSON b, id c, type d, tokens g/h, subscription offers i_3) and one offer whose token names the product; no prices.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String g = "";
    public final String h = "";
    public final List<SubscriptionOfferDetails> i_3;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    public ProductDetails(String productId, String productType, String packageName) throws JSONException {
        this.b = new JSONObject().put("productId", productId).put("type", productType).put("packageName", packageName);
        this.c = productId;
        this.d = productType;
        String offerToken = productType + ":" + productId;
        this.i_3 = "subs".equals(productType) ? Collections.singletonList(new SubscriptionOfferDetails(offerToken)) : null;
        this.oneTimePurchaseOfferDetails = "subs".equals(productType) ? null : new OneTimePurchaseOfferDetails(offerToken);
    }

    public String getProductId() {
        return c;
    }

    public String getProductType() {
        return d;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String b;

        OneTimePurchaseOfferDetails(String offerToken) {
            this.b = offerToken;
        }
    }

    public static final class SubscriptionOfferDetails {
        public final String a;

        SubscriptionOfferDetails(String offerToken) {
            this.a = offerToken;
        }
    }
}
