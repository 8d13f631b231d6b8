// Stand-in for play-services-auth's GoogleSignInClient (the real one needs Google Play services and Google's servers): keeps the context and options the sign-in intent is made from, and signs out by clearing the kept account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.auth.api.signin.internal.zbn;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Context getApplicationContext() {
        return context;
    }

    public GoogleSignInOptions getApiOptions() {
        return options;
    }

    public int zba() {
        return 4;
    }

    public Task<Void> signOut() {
        // Only clears the stored account and completes at once.
        zbn.zbc(context).save(null);
        return Tasks.forResult(null);
    }
}
