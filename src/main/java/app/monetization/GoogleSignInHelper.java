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

import t5.m_2;
import t5.n_2;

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

    public final boolean isSignedIn() {
        n_2 signInStore = n_2.a(activity);
        GoogleSignInAccount googleSignInAccount = null;
        synchronized (signInStore) {
            googleSignInAccount = signInStore.b;
        }
        GoogleSignInAccount optionsAccount = googleSignInAccount;


        GoogleSignInAccount account = optionsAccount;
        if (callback != null)
            callback.onSignedIn(account);
        return account != null;
    }

    public final void startSignIn() {
        GoogleSignInClient signInClient = this.signInClient;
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

    public final void setActivityResult(int requestCode, int resultCode, Intent data) {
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
        map.put("name", account.e);
        map.put("device_id", MyApplication.getSavedDeviceId());
        ApiClient.getApi().loginUser(map).enqueue(new UidCallback(this, account));
    }
}
