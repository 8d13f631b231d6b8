/*
 * Drives Google Sign-In for an activity and reports the account, or null, to a SignInCallback.
 * startSignIn launches the sign-in screen with request code 11, and the activity forwards its
 * result to setActivityResult. A successful account is then registered with the server through
 * ApiClient, and UidCallback finishes the login. The constructor does not set signInClient, so it
 * must be assigned before startSignIn is called.
 */
package app.monetization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.tasks.Task;

import app.network.ApiClient;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.auth.api.signin.internal.zbm;
import com.google.android.gms.auth.api.signin.internal.zbn;

public final class GoogleSignInHelper {
    public GoogleSignInClient signInClient;
    public SignInCallback callback;
    public Activity activity;

    public static interface SignInCallback {
        void onSignedIn(GoogleSignInAccount account);
    }

    public GoogleSignInHelper(Activity activity, SignInCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Reads the stored account under the store's lock and passes it to the callback even when it
     * is null; the return value tells whether an account exists.
     */
    public final boolean isSignedIn() {
        zbn signInStore = zbn.zbc(activity);
        GoogleSignInAccount account = null;
        synchronized (signInStore) {
            account = signInStore.zbb;
        }
        if (callback != null)
            callback.onSignedIn(account);
        return account != null;
    }

    public final void startSignIn() {
        Context applicationContext = signInClient.getApplicationContext();
        // Picks the intent from the client's implementation value. A value of 0 throws
        // NullPointerException; 3 gives mode 2, the fallback intent with the APPAUTH action; 4
        // gives mode 3, the plain intent; any other value gets the NO_IMPL action.
        int implementation = signInClient.zba();
        int mode = implementation - 1;
        if (implementation == 0)
            throw null;
        Intent intent;
        if (mode == 2) {
            GoogleSignInOptions apiOptions = signInClient.getApiOptions();
            zbm.zba.d("getFallbackSignInIntent()");
            intent = zbm.zbc(applicationContext, apiOptions);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        } else if (mode == 3) {
            intent = zbm.zbc(applicationContext, signInClient.getApiOptions());
        } else {
            GoogleSignInOptions apiOptions = signInClient.getApiOptions();
            zbm.zba.d("getNoImplementationSignInIntent()");
            intent = zbm.zbc(applicationContext, apiOptions);
            intent.setAction("com.google.android.gms.auth.NO_IMPL");
        }
        activity.startActivityForResult(intent, 11);
    }

    public final void setActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 11, the code startSignIn uses, are handled, and failed
        // sign-ins return silently without calling the callback.
        if (requestCode != 11) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!task.isSuccessful()) {
            return;
        }
        GoogleSignInAccount account = task.getResult();
        Map<String, String> map = new HashMap<>();
        map.put("id", account.getId());
        map.put("email", account.getEmail());
        map.put("name", account.getDisplayName());
        map.put("device_id", MyApplication.getSavedDeviceId());
        ApiClient.getApi().loginUser(map).enqueue(new UidCallback(this, account));
    }
}
