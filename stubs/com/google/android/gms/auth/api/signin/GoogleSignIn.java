// Stand-in for play-services-auth's GoogleSignIn (the real one needs Google Play services and Google's servers): the picked account comes back in the result Intent's extras "id", "email", "displayName".
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.auth.api.signin.internal.zbn;

public final class GoogleSignIn {
    static Context context;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        GoogleSignIn.context = context.getApplicationContext();
        return new GoogleSignInClient(GoogleSignIn.context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return Tasks.forException(new ApiException(new Status(12501, "Sign-in cancelled")));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"), data.getStringExtra("displayName"));
        // Throws unless getClient ran first, since context is still null; the real one needs no
        // prior call.
        zbn.zbc(context).save(account);
        return Tasks.forResult(account);
    }
}
