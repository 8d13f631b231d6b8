/*
 * Handles a tap on a plan row by starting a Play Billing purchase for that row's plan. It takes a
 * BillingManager and an Activity from the adapter's listener pair and builds one
 * ProductDetailsParams with an offer token. It checks that entry and wraps it in
 * BillingFlowParams. It then checks the manager's BillingClient connection and feature flags,
 * packs the purchase extras into a Bundle, and submits a callable through client.m, waiting up to
 * 5000 ms. A returned PendingIntent is started in ProxyBillingActivity. Failures are logged
 * through client.g with a code for each case and passed to client.k, except when not connected,
 * which only logs.
 */
package app.adapters;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzx;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.monetization.BillingManager;
import com.android.billingclient.api.BillingClient;
import billing.BillingFlowParams;
import billing.BillingFlowParams.ProductDetailsParams;
import billing.BillingFlowParams.SubscriptionUpdateParams;
import billing.BuyIntentCallable;
import billing.BuyIntentWithExtrasCallable;
import com.android.billingclient.api.ProductDetails;
import billing.ServiceConnectionHolder;
import logging.BillingEvents;
import util.TaggedPair;

/**
 * Click handler for one PlanAdapter row. All the work happens inside onClick, including a blocking
 * wait of up to 5000 ms for the buy-intent bundle on the thread that delivers the click.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    /**
     * Adapter whose listener field is read again on every click, not captured when the listener is
     * constructed.
     */
    public final PlanAdapter adapter;
    /**
     * Holder whose plan is read at tap time, so the purchase targets whatever plan the row is
     * bound to when clicked.
     */
    public final PlanAdapter.PlanViewHolder holder;

    /**
     * Stores only the adapter and holder; everything else is looked up from them on each click.
     */
    public PurchaseClickListener(PlanAdapter adapter, PlanAdapter.PlanViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener must be a TaggedPair whose first is the BillingManager and whose second
        // is the Activity used for the launch intent and to start the billing screen. Any other
        // types make these casts throw ClassCastException.
        final var listener = adapter.listener;
        final var plan = holder.plan;
        final var pair = (TaggedPair) listener;
        final var mgr = (BillingManager) pair.first;
        final var activity = (Activity) pair.second;
        // A click on a plan with no product details, or on one that is already active, falls
        // through and does nothing.
        if (plan.getProductDetails() != null && !plan.isActive()) {
            ProductDetails productDetails = plan.getProductDetails();
            Log.d("BILLING", "launchBillingFlow called ");
            // Set before any validation or connection check, and nothing in this method clears it
            // again, whatever path it leaves by.
            mgr.purchasePending = true;
            // Only the exact string "subs" selects the subscription offer-token rule below.
            boolean isSubscription = productDetails.d.equals("subs");
            ProductDetailsParams.Builder paramsBuilder = new ProductDetailsParams.Builder();
            paramsBuilder.a = productDetails;
            // The one-time offer's b is taken as the offer token first. For a "subs" product with
            // at least one offer, the first offer's a overwrites it. Example: a subscription with
            // two offers uses offer 0's a, while one with an empty offer list keeps whatever the
            // one-time step set, possibly null.
            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                paramsBuilder.b = productDetails.getOneTimePurchaseOfferDetails().b;
            }
            if (isSubscription) {
                List offerDetails = productDetails.i_3;
                if (offerDetails != null && !offerDetails.isEmpty()) {
                    paramsBuilder.b = ((ProductDetails.SubscriptionOfferDetails) productDetails.i_3.get(0)).a;
                }
            }
            ProductDetailsParams[] paramsArray = new ProductDetailsParams[1];
            // Both builder values go through zzx.zzc with required-value messages before
            // ProductDetailsParams is constructed from the builder.
            zzx.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            zzx.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
            paramsArray[0] = new ProductDetailsParams(paramsBuilder);
            // paramsList is a mutable copy holding exactly the one entry from paramsArray, so
            // hasProducts is true and the empty-list throw below does not fire here.
            List paramsAsList = Arrays.asList(paramsArray);
            ArrayList paramsList = new ArrayList<>(paramsAsList);
            boolean hasProducts = !paramsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            ProductDetailsParams firstParams = (ProductDetailsParams) paramsList.get(0);
            // Each entry must be non-null and, from index 1 on, share the first entry's d unless
            // it is "play_pass_subs". With the single entry built above, only the null check
            // applies.
            for (int i = 0; i < paramsList.size(); i++) {
                ProductDetailsParams params = (ProductDetailsParams) paramsList.get(i);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
            // Each entry's packageName is compared with the first entry's, skipped whenever either
            // side's d is "play_pass_subs". The single entry is compared only with itself.
            String firstPackageName = firstParams.a.b.optString("packageName");
            for (ProductDetailsParams params : (ArrayList<ProductDetailsParams>) paramsList) {
                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                        && !firstPackageName.equals(params.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }

            // Set-up and build the Params to be passed into launchBillingFlow
            BillingFlowParams billingFlowParams = new BillingFlowParams();
            // a becomes true only when the first entry's packageName value is non-empty. It is the
            // one flag set here that can make hasExtraParams true further down.
            billingFlowParams.a = hasProducts
                    && !((ProductDetailsParams) paramsList.get(0)).a.b.optString("packageName").isEmpty();
            billingFlowParams.b = null;
            billingFlowParams.c = null;
            // TextUtils.isEmpty(null) is true, so both operands are true and hasOldSkuInfo is 0.
            // hasExternalTransactionId is false, so this both-given throw cannot trigger.
            int hasOldSkuInfo = TextUtils.isEmpty((CharSequence) null) && TextUtils.isEmpty((CharSequence) null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty((CharSequence) null);
            if (hasOldSkuInfo != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // No subscription is being replaced: the token, both mode ints and the transaction id
            // are left empty, so none of the related extras are written later.
            SubscriptionUpdateParams updateParams = new SubscriptionUpdateParams();
            updateParams.a = null;
            updateParams.c = 0;
            updateParams.d = 0;
            updateParams.b = null;
            billingFlowParams.d = updateParams;
            // f is a fresh empty list and is the only source copied into skuDetailsList further
            // down.
            billingFlowParams.f = new ArrayList<>();
            billingFlowParams.g = false;
            // e holds zzaf.zzj's result for paramsList and is the list that every later
            // ProductDetails step reads.
            billingFlowParams.e = zzaf.zzj(paramsList);

            BillingClient client = mgr.billingClient;
            // Verifies that the developer ran launchBillingFlow after being connected to the service.
            if (client.e != null && ((ServiceConnectionHolder) client.e.second).service != null) {
                BillingResult billingResult;
                // If client.h() is false, b_2.h is logged with event 2 and then handed to client.k
                // at the end of this block.
                if (!client.h()) {
                    billingResult = b_2.h;
                    client.g.log(BillingEvents.createEvent(2, 2, billingResult));
                } else {
                    ArrayList skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(billingFlowParams.f);
                    List productDetailsParamsList = billingFlowParams.e;
                    // zzak.zza picks from each list with null as the fallback. productDetailsToUse
                    // then supplies the productId and productType passed to the callable.
                    SkuDetails skuDetailsToUse = (SkuDetails) zzak.zza(skuDetailsList, null);
                    ProductDetailsParams productDetailsToUse = (ProductDetailsParams) zzak.zza(productDetailsParamsList, null);
                    // Unreachable in practice: the SkuDetails list is always empty here
                    if (skuDetailsToUse != null) {
                        throw null;
                    }
                    ProductDetails detailsToUse = productDetailsToUse.a;
                    String productId = detailsToUse.c;
                    String productType = detailsToUse.d;
                    // Proceeds for any type other than "subs", or for "subs" when client.j is
                    // true. Otherwise the else branch logs event 9 with b_2.j.
                    if (!productType.equals("subs") || client.j) {
                        // With the values set above, b, c and d.b are null and d.c, d.d and g are
                        // zero or false, so hasExtraParams equals billingFlowParams.a. Example: a
                        // product whose packageName is non-empty, on a client with l false, fails
                        // here with event 18.
                        boolean hasExtraParams = billingFlowParams.b != null || billingFlowParams.c != null
                                || billingFlowParams.d.b != null || billingFlowParams.d.c != 0
                                || billingFlowParams.d.d != 0 || billingFlowParams.a || billingFlowParams.g;
                        BillingResult failure;
                        // Each early failure logs its own code (18, 19, 20) and calls client.k
                        // itself before returning, so the shared client.k call at the end does not
                        // run a second time.
                        if (hasExtraParams && !client.l) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            failure = b_2.e;
                            client.g.log(BillingEvents.createEvent(18, 2, failure));
                            client.k(failure);
                            return;
                        }
                        // skuDetailsList is empty here, so this size check passes.
                        if (skuDetailsList.size() > 1 && !client.p) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            failure = b_2.k;
                            client.g.log(BillingEvents.createEvent(19, 2, failure));
                            client.k(failure);
                            return;
                        }
                        // Any flow that passes this check with a non-empty e has client.q true,
                        // which fixes the apiVersion choice further down.
                        if (!productDetailsParamsList.isEmpty() && !client.q) {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            failure = b_2.m;
                            client.g.log(BillingEvents.createEvent(20, 2, failure));
                            client.k(failure);
                            return;
                        }

                        Callable buyIntentCallable;
                        int eventCode;
                        // client.l selects the extras path, which uses event code 78 on an error
                        // response, over the plain BuyIntentCallable path, which uses event code
                        // 80.
                        if (client.l) {
                            final boolean enablePendingOneTime = client.m;
                            final boolean enableAlternativeBillingOnly = client.t;
                            final String versionName = client.c;
                            Bundle extraParams = new Bundle();
                            extraParams.putString("playBillingLibraryVersion", versionName);
                            SubscriptionUpdateParams subscriptionUpdateParams = billingFlowParams.d;
                            // A non-zero d on the update params wins over c. Both were set to 0
                            // above, so no prorationMode key is written in this flow.
                            int replacementMode = subscriptionUpdateParams.d;
                            if (replacementMode != 0) {
                                extraParams.putInt("prorationMode", replacementMode);
                            } else {
                                int prorationMode = subscriptionUpdateParams.c;
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                }
                            }

                            // Optional extras are written only when their source is non-empty or
                            // true. In this flow b, c, g, d.a and d.b are unset, so these keys
                            // stay absent.
                            if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                extraParams.putString("accountId", billingFlowParams.b);
                            }

                            if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                extraParams.putString("obfuscatedProfileId", billingFlowParams.c);
                            }

                            if (billingFlowParams.g) {
                                extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }

                            // A check on a literal null never passes because
                            // TextUtils.isEmpty(null) is true, so this block and the similar ones
                            // below add nothing.
                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                ArrayList<String> oldSkusList = new ArrayList();
                                oldSkusList.add(null);
                                extraParams.putStringArrayList("skusToReplace", oldSkusList);
                            }

                            if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                extraParams.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                            }

                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                extraParams.putString("oldSkuPurchaseId", null);
                            }

                            if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                                extraParams.putString("originalExternalTransactionId", billingFlowParams.d.b);
                            }

                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                extraParams.putString("paymentsPurchaseParams", null);
                            }

                            // These two flags copy client.m and client.t as they were read before
                            // the Bundle was built.
                            if (enablePendingOneTime) {
                                extraParams.putBoolean("enablePendingPurchases", true);
                            }

                            if (enableAlternativeBillingOnly) {
                                extraParams.putBoolean("enableAlternativeBilling", true);
                            }

                            // The product branch that follows is the one that writes
                            // SKU_OFFER_ID_TOKEN_LIST.
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> extraSkuDetailTokensList = new ArrayList<>();
                                ArrayList<String> extraSkusList = new ArrayList<>();
                                ArrayList<String> extraSkuTypesList = new ArrayList<>();
                                ArrayList<String> priceChangeSkusList = new ArrayList<>();
                                ArrayList<String> newPriceList = new ArrayList<>();
                                Iterator iterator = skuDetailsList.iterator();
                                if (iterator.hasNext()) {
                                    SkuDetails skuDetails = (SkuDetails) iterator.next();
                                    throw null;
                                }

                                if (!extraSkuDetailTokensList.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", extraSkuDetailTokensList);
                                }

                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    if (1 < skuDetailsList.size()) {
                                        SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
                                        throw null;
                                    }

                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // The capacity is size minus one because only entries after the
                                // first become additional SKUs. A list of one gives capacity 0.
                                ArrayList<String> productIdsList = new ArrayList<>(productDetailsParamsList.size() - 1);
                                ArrayList<String> productTypesList = new ArrayList<>(productDetailsParamsList.size() - 1);
                                ArrayList<String> productDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokenList = new ArrayList<>();
                                ArrayList<String> serializedDocIdList = new ArrayList<>();

                                // For each entry, g is added only when non-empty, the offer token
                                // b is added unconditionally so offerTokenList stays index-aligned
                                // with the entries, h is added only when non-empty, and c and d
                                // are added only from index 1 on. Example: one entry gives
                                // offerTokenList [b] and no additionalSkus or additionalSkuTypes
                                // keys.
                                for (int i = 0; i < productDetailsParamsList.size(); ++i) {
                                    ProductDetailsParams oldProductDetailsParams = (ProductDetailsParams) productDetailsParamsList.get(i);
                                    ProductDetails itemProductDetails = oldProductDetailsParams.a;
                                    if (!itemProductDetails.g.isEmpty()) {
                                        productDetailsTokens.add(itemProductDetails.g);
                                    }

                                    offerTokenList.add(oldProductDetailsParams.b);
                                    if (!TextUtils.isEmpty(itemProductDetails.h)) {
                                        serializedDocIdList.add(itemProductDetails.h);
                                    }

                                    if (i > 0) {
                                        productIdsList.add(((ProductDetailsParams) productDetailsParamsList.get(i)).a.c);
                                        productTypesList.add(((ProductDetailsParams) productDetailsParamsList.get(i)).a.d);
                                    }
                                }

                                // This key is set on every pass through the product path, so the
                                // client.n check below applies to every product-details purchase.
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokenList);
                                if (!productDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", productDetailsTokens);
                                }

                                if (!serializedDocIdList.isEmpty()) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIdList);
                                }

                                if (!productIdsList.isEmpty()) {
                                    extraParams.putStringArrayList("additionalSkus", productIdsList);
                                    extraParams.putStringArrayList("additionalSkuTypes", productTypesList);
                                }
                            }

                            // Offer tokens require client.n. Without it, event 21 is logged and
                            // client.k is called before returning.
                            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.n) {
                                billingResult = b_2.l;
                                client.g.log(BillingEvents.createEvent(21, 2, billingResult));
                                client.k(billingResult);
                                return;
                            }

                            if (skuDetailsToUse != null) {
                                throw null;
                            }

                            boolean hasSkuPackage;
                            // hasSkuPackage records whether skuPackageName was written, and it
                            // feeds the apiVersion 15 choice.
                            if (!TextUtils.isEmpty(productDetailsToUse.a.b.optString("packageName"))) {
                                extraParams.putString("skuPackageName", productDetailsToUse.a.b.optString("packageName"));
                                hasSkuPackage = true;
                            } else {
                                hasSkuPackage = false;
                            }
                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                extraParams.putString("accountName", null);
                            }

                            // A PROXY_PACKAGE extra on the activity's launch intent is forwarded
                            // as proxyPackage, along with its versionName from client.f's
                            // PackageManager. A null intent is only logged.
                            final Intent intent = activity.getIntent();
                            if (intent == null) {
                                zzb.zzk("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String packageName = intent.getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", packageName);

                                try {
                                    String proxyPackageVersion = client.f.getPackageManager().getPackageInfo(packageName, 0).versionName;
                                    extraParams.putString("proxyPackageVersion", proxyPackageVersion);
                                } catch (PackageManager.NameNotFoundException e) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }

                            // The first match wins: 17 for product details with client.q, then 15
                            // for client.o with a package name, 9 for client.m, and otherwise 6.
                            // Because the earlier check returns when e is non-empty and client.q
                            // is false, a non-empty e that reaches here always gets 17.
                            int apiVersion;
                            if (client.q && !productDetailsParamsList.isEmpty()) {
                                apiVersion = 17;
                            } else if (client.o && hasSkuPackage) {
                                apiVersion = 15;
                            } else if (client.m) {
                                apiVersion = 9;
                            } else {
                                apiVersion = 6;
                            }

                            eventCode = 78;
                            buyIntentCallable = new BuyIntentWithExtrasCallable(client, apiVersion, productId, productType, billingFlowParams, extraParams);
                        } else {
                            eventCode = 80;
                            buyIntentCallable = new BuyIntentCallable(client, productId, productType);
                        }

                        // client.m receives the callable with a 5000 ms value and client.d. A null
                        // Future is treated as a failure, logged with event 25 and passed to
                        // client.k.
                        Future futureBuyIntent = client.m(buyIntentCallable, 5000L, null, client.d);
                        int failureEventCode;
                        try {
                            if (futureBuyIntent == null) {
                                BillingResult disconnected = b_2.h;
                                client.g.log(BillingEvents.createEvent(25, 2, disconnected));
                                client.k(disconnected);
                                return;
                            }
                            // get waits at most 5000 ms on this thread. A timeout or cancellation
                            // lands in the first catch.
                            Bundle buyIntentBundle = (Bundle) futureBuyIntent.get(5000L, TimeUnit.MILLISECONDS);
                            // zzb.zzb and zzb.zzg read the response code and debug message from
                            // the bundle, and any non-zero code is turned into a BillingResult
                            // carrying both.
                            int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                            String debugMessage = zzb.zzg(buyIntentBundle, "BillingClient");
                            if (responseCode != 0) {
                                zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                BillingResult.Builder resultBuilder = BillingResult.newBuilder();
                                resultBuilder.setResponseCode(responseCode);
                                resultBuilder.setDebugMessage(debugMessage);
                                BillingResult errorResult = resultBuilder.build();
                                // Event 23 is used when a bundle came back; otherwise the branch's
                                // eventCode (78 or 80) is used.
                                client.g.log(BillingEvents.createEvent(buyIntentBundle != null ? 23 : eventCode, 2, errorResult));
                                client.k(errorResult);
                                return;
                            }

                            // On code 0, the bundle's BUY_INTENT PendingIntent is wrapped in an
                            // Intent for ProxyBillingActivity and started from the activity. This
                            // path returns without calling client.k.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                            return;
                        } catch (TimeoutException | CancellationException e) {
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            failureEventCode = 4;
                            billingResult = b_2.i;
                        } catch (Exception e) {
                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            failureEventCode = 5;
                            billingResult = b_2.h;
                        }
                        client.g.log(BillingEvents.createEvent(failureEventCode, 2, billingResult));
                    } else {
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                        billingResult = b_2.j;
                        client.g.log(BillingEvents.createEvent(9, 2, billingResult));
                    }
                }
                // Reached from the client.h() failure, the unsupported-subscription case and both
                // exception cases. Every other outcome either returned earlier or, when not
                // connected, skips this call.
                client.k(billingResult);
            } else {
                client.g.log(BillingEvents.createEvent(12, 2, b_2.o));
            }
        }
    }
}
