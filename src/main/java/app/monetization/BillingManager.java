/*
 * Wraps a Play Billing client in a singleton that getInstance creates on first use from the
 * application context. startConnection hands the client a BillingSetupListener, and a successful
 * setup opens the pricing dialog through showProducts. Purchase updates arrive at
 * purchaseListener, which clears purchasePending and passes each completed purchase to
 * processPurchase. processPurchase logs an analytics event, then asks the server to activate a
 * plan for the user, product id and token, and saves the returned plan locally and in
 * AreaUtils.plan.
 */
package app.monetization;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.Analytics;
import app.dialogs.PricingDialog;
import app.geo.AreaUtils;
import app.network.ApiClient;
import util.TaggedPair;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import v2.i_2;

public final class BillingManager {
    public BillingClient billingClient;
    public boolean connected = false;
    /**
     * The builder in the constructor registers this listener, so it is set as a field initializer,
     * which runs before the constructor body.
     */
    public i_2 purchaseListener = new i_2() {
        @Override
        public final void a(BillingResult billingResult, List<Purchase> purchases) {
            Log.d("BILLING", "purchased updated listener called");
            purchasePending = false;
            // Only response code 0 with a non-null list is handled; any other result just clears
            // purchasePending.
            if (billingResult.a == 0 && purchases != null) {
                for (Purchase purchase : purchases) {
                    // purchaseState 4 is a pending purchase
                    int i = purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1;
                    // A missing purchaseState defaults to 1, so such a purchase is processed; only
                    // state 4 maps to 2 and is skipped.
                    if (i == 1)
                        BillingManager.processPurchase(purchase);
                }
            }
        }
    };
    public boolean purchasePending = false;
    public PricingDialog plan;
    public boolean purchasesQueried = false;
    public static BillingManager instance;

    /**
     * Throws if MyApplication.appContext is still null, so getInstance must not run before the
     * application context is set.
     */
    public BillingManager() {
        Context appContext = MyApplication.appContext;
        if (appContext == null)
            throw new IllegalArgumentException("Please provide a valid Context.");
        billingClient = BillingClient.newBuilder(appContext).setListener(purchaseListener).enablePendingPurchases().build();
    }

    public static void processPurchase(Purchase purchase) {

        Log.d("BILLING", "purchase: " + AreaUtils.gsonDefault.toJson(purchase));
        String localSubscribedProductSKU = MyApplication.getUid();
        // Element 0 of the list from a() is cast to String and sent as the product id; an empty
        // list would throw here.
        String strProductID = (String) purchase.a().get(0);
        // Uses the token key when present and falls back to purchaseToken otherwise.
        String strToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
        String strVersion = "63";


        Log.d("BILLING",
                "purchase data: \n"
                        + "sku:" + localSubscribedProductSKU
                        + strProductID
                        + "\ntoken:" + strToken
                        + "\nversion:" + strVersion);

        final RestApi restApi = (RestApi) ApiClient.getApi();
        Analytics analytics = Analytics.getInstance(MyApplication.appContext);
        Bundle bundle = new Bundle();
        bundle.putString("product_id", strProductID);
        ((FirebaseAnalytics) analytics.firebaseAnalytics).logEvent("purchase", bundle);
        // The empty-string prefix turns the uid into a String for the request.
        restApi.activatePlan("" + MyApplication.getUid(), strProductID, strToken, strVersion).enqueue(new Callback<Plan>() {

            @Override
            public void onResponse(Call<Plan> call, Response<Plan> result) {
                Plan body = result.body();
                MyApplication.savePlan(body);
                // The plan is read back after saving, so AreaUtils.plan mirrors the stored copy
                // rather than the raw response.
                AreaUtils.plan = MyApplication.getPlan();
            }

            @Override
            public void onFailure(Call<Plan> call, Throwable t) {
                // On a network failure the stack trace is printed and the stored plan stays as it
                // was.
                t.printStackTrace();
            }
        });
    }

    /**
     * Each call registers a new setup listener, and the dialog opens only if that setup returns
     * code 0.
     */
    public final void startConnection(Context context, String from, Activity activity) {
        billingClient.startConnection(new BillingSetupListener(this, activity, from));
    }

    public final void showProducts(String from, Activity activity) {
        // Each call builds a fresh dialog and replaces the previous reference in plan.
        plan = new PricingDialog(activity, null);
        plan.plansListener = new TaggedPair(this, activity);
        plan.show();
    }

    public static BillingManager getInstance() {
        if (instance == null)
            instance = new BillingManager();
        return instance;
    }
}
