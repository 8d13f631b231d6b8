package app.monetization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

import t5.m_2;
import t5.n_2;

public final class GoogleSignInHelper {
    public s5.a_2 signInClient;
    public SignInCallback callback;
    public Activity activity;

    public static interface SignInCallback {
    }

    public GoogleSignInHelper(Activity activity, MainActivity.SignInListener callback) {
        this.callback = callback;
        this.activity = activity;
    }

    public final boolean isSignedIn() {
        n_2 signInStore = n_2.a(activity);
        GoogleSignInAccount googleSignInAccount = null;
        synchronized (signInStore) {
            googleSignInAccount = signInStore.b;
        }
        GoogleSignInAccount optionsAccount = googleSignInAccount;


        GoogleSignInAccount account = optionsAccount;
        if (callback != null)
            ((MainActivity.SignInListener) callback).onAccountChanged(account);
        return account != null;
    }

    public final void startSignIn() {
        s5.a_2 signInClient = this.signInClient;
        Context applicationContext = signInClient.getApplicationContext();
        int implementation = signInClient.a();
        int mode = implementation - 1;
        if (implementation == 0)
            throw null;
        Intent intent;
        if (mode == 2) {
            GoogleSignInOptions apiOptions = signInClient.getApiOptions();
            m_2.a.a("getFallbackSignInIntent()");
            intent = m_2.a(applicationContext, apiOptions);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        } else if (mode == 3) {
            intent = m_2.a(applicationContext, signInClient.getApiOptions());
        } else {
            GoogleSignInOptions apiOptions = signInClient.getApiOptions();
            m_2.a.a("getNoImplementationSignInIntent()");
            intent = m_2.a(applicationContext, apiOptions);
            intent.setAction("com.google.android.gms.auth.NO_IMPL");
        }
        activity.startActivityForResult(intent, 11);
    }
}
