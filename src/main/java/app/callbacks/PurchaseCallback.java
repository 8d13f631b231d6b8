package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import app.dialogs.PricingDialog;
import app.monetization.AdManager;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;

import java.util.List;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * One class serves two callbacks. The owner is a PricingDialog for product details and an
 * AdManager for native ads, and the casts below depend on that.
 */
public final class PurchaseCallback implements ProductDetailsResponseListener, NativeAd.OnNativeAdLoadedListener {
    public final Object owner;

    public PurchaseCallback(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A product matches a plan only when both id and type match. Every matching plan gets the
        // details.
        for (ProductDetails productDetails : productDetailsList) {
            for (Plan plan : (List<Plan>) ((PricingDialog) owner).plans) {
                if (productDetails.getProductId().equals(plan.getPlanId()) && productDetails.getProductType().equals(plan.getType())) {
                    plan.setProductDetails(productDetails);
                }
            }
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ((AdManager) owner).homeNativeAd = nativeAd;
    }
}
