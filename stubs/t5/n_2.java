// Stand-in for play-services-auth's sign-in store (R8 name t5.n_2, internal zbn; the real one needs Google Play services): keeps the last account in SharedPreferences, field b.
package t5;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class n_2 {
    private final SharedPreferences prefs;
    public GoogleSignInAccount b;

    private n_2(SharedPreferences prefs) {
        this.prefs = prefs;
        if (prefs.getString("id", null) != null) {
            b = new GoogleSignInAccount(prefs.getString("id", null), prefs.getString("email", null), prefs.getString("displayName", null));
        }
    }

    public static n_2 a(Context context) {
        return new n_2(context.getApplicationContext().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE));
    }

    public void save(GoogleSignInAccount account) {
        b = account;
        if (account == null) {
            prefs.edit().clear().commit();
        } else {
            prefs.edit().putString("id", account.getId()).putString("email", account.getEmail()).putString("displayName", account.e).commit();
        }
    }
}
