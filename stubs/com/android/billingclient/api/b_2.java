// Stand-in for Play Billing's table of fixed BillingResults under its R8 name b_2 (internal zzbc; billing needs the Play Store's billing service).
package com.android.billingclient.api;

public final class b_2 {
    public static final BillingResult e = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult f = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult h = new BillingResult(-1, "Service not connected.");
    public static final BillingResult i = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult j = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult k = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult l = new BillingResult(-2, "Client does not support offer_id_token.");
    public static final BillingResult m = new BillingResult(-2, "Client does not support ProductDetails.");
    public static final BillingResult o = new BillingResult(-1, "Service connection is disconnected.");
}
