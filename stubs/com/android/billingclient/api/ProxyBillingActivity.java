// Stand-in for Play Billing's ProxyBillingActivity (billing needs the Play Store's purchase screen): the purchase screen the flow opens; it closes at once, the outcome comes from the stand-in BillingClient.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Play Billing, this closes at once with no purchase screen.
        finish();
    }
}
