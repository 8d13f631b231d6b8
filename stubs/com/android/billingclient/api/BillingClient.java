// Stand-in for Play Billing's BillingClient and its BillingClientImpl (R8 name v2.c_2; billing 7.1.1 is served but needs the Play Store's billing service), with the internals the app's inlined code reads: connects, answers product queries for the products asked about, and answers unpaid unless a test put a purchase in with addTestPurchase.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import billing.ServiceConnectionHolder;
import logging.BillingEvents;
import v2.d_2;
import v2.i_2;
import v2.k_2;

public final class BillingClient {
    private static final HashMap<String, List<Purchase>> testPurchases = new HashMap<>();
    public final String c = "7.1.1";
    public final Handler d = new Handler(Looper.getMainLooper());
    public Pair<d_2, ServiceConnectionHolder> e;
    public final Context f;
    public final BillingEvents g = new BillingEvents();
    public final BillingEvents logger = g;
    public boolean j;
    public boolean l;
    public final boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean productDetailsSupported;
    public final boolean t = false;
    public int connectionState;
    private final i_2 listener;

    private BillingClient(Context context, i_2 listener, boolean pendingPurchases) {
        this.f = context;
        this.listener = listener;
        this.m = pendingPurchases;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static void addTestPurchase(String productType, Purchase purchase) {
        testPurchases.computeIfAbsent(productType, type -> new ArrayList<>()).add(purchase);
    }

    /**
     * This stub reports a successful setup (code 0) on the main thread without binding to any
     * service and marks every feature as supported. Play Billing binds to the Play Store's billing
     * service and can report a setup error.
     */
    public void startConnection(d_2 stateListener) {
        e = new Pair<>(stateListener, new ServiceConnectionHolder(this));
        connectionState = 2;
        j = l = n = o = p = q = productDetailsSupported = true;
        d.post(() -> stateListener.a(new BillingResult(0, "")));
    }

    public boolean isReady() {
        return connectionState == 2 && e != null;
    }

    public boolean h() {
        return isReady();
    }

    public void k(BillingResult result) {
        d.post(() -> listener.a(result, null));
    }

    /**
     * This stub runs the callable at once on the caller's thread and ignores the timeout, the
     * timeout callback and the handler. Play Billing runs it on a background executor and gives up
     * after the timeout.
     */
    public Future executeAsync(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    public Future m(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return executeAsync(callable, timeoutMillis, onTimeout, handler);
    }

    public Handler getUiHandler() {
        return d;
    }

    public Bundle getBuyIntent(String productId, String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : testPurchases.getOrDefault(productType, new ArrayList<>())) {
            if (purchase.a().contains(productId)) {
                purchases.add(purchase);
            }
        }
        if (purchases.isEmpty()) {
            k(new BillingResult(1, "User canceled"));
        } else {
            d.post(() -> listener.a(new BillingResult(0, ""), purchases));
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    public void i(k_2 params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        if (isReady()) {
            purchases.addAll(testPurchases.getOrDefault(params.productType, new ArrayList<>()));
        }
        BillingResult result = isReady() ? new BillingResult(0, "") : b_2.h;
        d.post(() -> responseListener.onQueryPurchasesResponse(result, purchases));
    }

    public static final class Builder {
        private final Context context;
        private i_2 listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(i_2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener, pendingPurchases);
        }
    }
}
