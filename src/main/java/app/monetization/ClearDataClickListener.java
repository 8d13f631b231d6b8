package app.monetization;

import android.content.DialogInterface;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.database.ObjectBoxStore;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import io.objectbox.Cursor;

import java.util.UUID;

import t5.n_2;

public final class ClearDataClickListener implements DialogInterface.OnClickListener {
    public final GoogleSignInHelper signInHelper;

    public ClearDataClickListener(GoogleSignInHelper googleSignInHelper) {
        this.signInHelper = googleSignInHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        lb.a_2 areaDataBox = ObjectBoxStore.boxStore.e(AreaData.class);
        lb.a_2 unitBox = ObjectBoxStore.boxStore.e(Unit.class);
        Cursor cursor = areaDataBox.e();
        try {
            cursor.nativeDeleteAll(cursor.cursor);
            areaDataBox.a(cursor);
        } finally {
            areaDataBox.i(cursor);
        }
        Cursor unitCursor = unitBox.e();
        try {
            unitCursor.nativeDeleteAll(unitCursor.cursor);
            unitBox.a(unitCursor);
        } finally {
            unitBox.i(unitCursor);
        }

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

        signInHelper.signInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(Task<Void> task) {
                GoogleSignInHelper helper = signInHelper;
                GoogleSignInHelper.SignInCallback callback = helper.callback;
                // waits on the stored sign-in state before showing the signed-out UI
                synchronized (n_2.a(helper.activity)) {
                }
                ((MainActivity.SignInListener) callback).onAccountChanged(null);
            }
        });
    }
}
