// Stand-in for play-services-auth's sign-in intents (R8 name t5.m_2, internal zbm; the real ones need Google Play services): a(context, options) is the sign-in Intent for the app's package, field a logs.
package t5;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class m_2 {
    public static final Logger a = new Logger();

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignInCommon", message);
        }
    }
}
