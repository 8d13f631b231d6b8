// Stand-in for play-services-auth's internal sign-in intents zbm (the real ones need Google Play services): zbc(context, options) is the sign-in Intent for the app's package, zba its logger.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.logging.Logger;

public final class zbm {
    public static final Logger zba = new Logger("GoogleSignInCommon");

    public static Intent zbc(Context context, GoogleSignInOptions options) {
        // Options are ignored; the real intent carries them.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }
}
