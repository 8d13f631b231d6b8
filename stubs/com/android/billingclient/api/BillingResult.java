// Stand-in for Play Billing's BillingResult (billing 7.1.1 needs the Play Store's billing service): response code a and debug message b, the names the app reads.
package com.android.billingclient.api;

public final class BillingResult {
    public final int a;
    public final String b;

    BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode, debugMessage);
        }
    }
}
