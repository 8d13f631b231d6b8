/*
 * Wipes the user's local data and session when a dialog button is clicked. Every stored AreaData
 * and Unit entity is removed, the sync timestamp, Uid and UserName keys and the saved plan are
 * cleared, and a fresh random DeviceID is stored. The Google account is then signed out. When
 * sign-out completes, the helper's callback receives null, the same value
 * GoogleSignInHelper.isSignedIn passes when no account is stored.
 */
package app.monetization;

import android.content.DialogInterface;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import storage.ObjectBoxStore;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import io.objectbox.Box;
import io.objectbox.Cursor;

import java.util.UUID;

import com.google.android.gms.auth.api.signin.internal.zbn;

public final class ClearDataClickListener implements DialogInterface.OnClickListener {
    public final GoogleSignInHelper signInHelper;

    public ClearDataClickListener(GoogleSignInHelper googleSignInHelper) {
        this.signInHelper = googleSignInHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Box<AreaData> areaDataBox = ObjectBoxStore.boxStore.boxFor(AreaData.class);
        Box<Unit> unitBox = ObjectBoxStore.boxStore.boxFor(Unit.class);
        areaDataBox.removeAll();
        unitBox.removeAll();

        // Putting null through SharedPreferences.Editor removes the key, and each commit writes
        // synchronously before the next step.
        MyApplication.editor.putString("last_sync_timestamp", null);
        MyApplication.editor.commit();
        MyApplication.editor.putString("Uid", null);
        MyApplication.editor.commit();
        MyApplication.editor.putString("UserName", null);
        MyApplication.editor.commit();
        MyApplication.savePlan(null);
        String deviceId = UUID.randomUUID().toString();
        MyApplication.editor.putString("DeviceID", deviceId);
        MyApplication.editor.commit();

        // signInClient must already be set on the helper; the listener runs once sign-out
        // finishes, whether it succeeded or not.
        signInHelper.signInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(Task<Void> task) {
                GoogleSignInHelper helper = signInHelper;
                GoogleSignInHelper.SignInCallback callback = helper.callback;
                // waits on the stored sign-in state before showing the signed-out UI
                synchronized (zbn.zbc(helper.activity)) {
                }
                callback.onSignedIn(null);
            }
        });
    }
}
