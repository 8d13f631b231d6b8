package app.monetization;

import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.geo.AreaUtils;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaDataManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import od.b_2;
import od.d_2;
import od.z_2;

public final class UidCallback implements d_2<String> {
    public final GoogleSignInHelper signInHelper;
    public final GoogleSignInAccount account;


    public UidCallback(GoogleSignInHelper googleSignInHelper, GoogleSignInAccount googleSignInAccount) {
        signInHelper = googleSignInHelper;
        account = googleSignInAccount;
    }

    @Override
    public void c(b_2<String> call, z_2<String> response) {
        String uid = "" + response.b.toString();
        MyApplication.editor.putString("Uid", uid);
        MyApplication.editor.commit();
        AreaUtils.fetchUserPlan();

        GoogleSignInHelper.SignInCallback callback = signInHelper.callback;
        if (callback != null)
            ((MainActivity.SignInListener) callback).onAccountChanged(account);
        AreaDataManager.sync(signInHelper.activity);
        UnitsManager.fetchUnitsFromServer(signInHelper.activity, "", null);
    }

    @Override
    public void d(b_2<String> call, Throwable t) {
        Toast.makeText(signInHelper.activity, "Failed: " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
