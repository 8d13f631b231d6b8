// Stand-in for Play Billing's SkuDetails (billing needs the Play Store's billing service): only named by the app's inlined purchase flow, never made.
package com.android.billingclient.api;

/**
 * Empty here, unlike Play Billing's class, which carries the SKU's details.
 */
public final class SkuDetails {
}
