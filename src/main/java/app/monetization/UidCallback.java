/*
 * Finishes a login started by GoogleSignInHelper.setActivityResult. The server's reply body
 * becomes the stored Uid, then the user's plan is fetched, the helper's callback gets the account,
 * and area data and units are synced. Failures, including an empty body, show a short toast.
 */
package app.monetization;

import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.geo.AreaUtils;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaDataManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UidCallback implements Callback<String> {
    public final GoogleSignInHelper signInHelper;
    public final GoogleSignInAccount account;


    public UidCallback(GoogleSignInHelper googleSignInHelper, GoogleSignInAccount googleSignInAccount) {
        signInHelper = googleSignInHelper;
        account = googleSignInAccount;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A missing body becomes an IOException, so a response code of 500 shows the toast
        // "Failed: HTTP 500".
        if (response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        String uid = "" + response.body().toString();
        // commit() writes synchronously, so the Uid is saved before the follow-up requests run.
        MyApplication.editor.putString("Uid", uid);
        MyApplication.editor.commit();
        AreaUtils.fetchUserPlan();

        GoogleSignInHelper.SignInCallback callback = signInHelper.callback;
        if (callback != null)
            callback.onSignedIn(account);
        AreaDataManager.sync(signInHelper.activity);
        UnitsManager.fetchUnitsFromServer(signInHelper.activity, "", null);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(signInHelper.activity, "Failed: " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
