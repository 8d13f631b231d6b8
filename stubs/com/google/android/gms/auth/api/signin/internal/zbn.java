// Stand-in for play-services-auth's internal sign-in store zbn (the real one needs Google Play services): zbc(context) keeps the last account, zbb, in SharedPreferences.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class zbn {
    private final SharedPreferences prefs;
    public GoogleSignInAccount zbb;

    private zbn(SharedPreferences prefs) {
        this.prefs = prefs;
        if (prefs.getString("id", null) != null) {
            zbb = new GoogleSignInAccount(prefs.getString("id", null), prefs.getString("email", null), prefs.getString("displayName", null));
        }
    }

    public static zbn zbc(Context context) {
        // New instance per call, not one shared instance as in the real store.
        return new zbn(context.getApplicationContext().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE));
    }

    public void save(GoogleSignInAccount account) {
        zbb = account;
        if (account == null) {
            prefs.edit().clear().commit();
        } else {
            prefs.edit().putString("id", account.getId()).putString("email", account.getEmail()).putString("displayName", account.getDisplayName()).commit();
        }
    }
}
