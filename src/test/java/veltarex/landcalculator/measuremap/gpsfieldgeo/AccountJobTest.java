package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.geo.AreaUtils;
import io.objectbox.Box;
import storage.ObjectBoxStore;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaDataManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.UnitsJobTest.*;

/** Sign in through the sign-in intent, sync (upload pending, fetch the user's pages), log out (local data cleared). */
public class AccountJobTest extends AppTest {

    @Test
    public void signInSyncAndLogOut() throws Exception {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        Box<AreaData> local = ObjectBoxStore.boxStore.boxFor(AreaData.class);
        AreaData pending = new AreaData();
        pending.name = "Kitchen garden";
        pending.drawing_mode = "canvas_mode";
        pending.serializeSelf();
        // Stored before sign-in, so it stays pending until the first sync.
        local.put(pending);

        signIn(activity, "Ann", "ann@example.com");
        String uid = MyApplication.getUid();
        assertNotNull(uid);
        assertEquals("Hi, Ann", activity.userNameView.getText().toString());
        assertFalse(activity.loginItem.isVisible());
        assertTrue(activity.logoutItem.isVisible() && activity.syncItem.isVisible());

        String json = "{\"name\":\"Hill pasture\",\"drawing_mode\":\"map_mode\",\"layers\":[]}";
        // An area saved straight to the backend under this uid, so the sync has something to
        // fetch; remote holds its id.
        String remote = get("saveAreaData?uid=" + uid + "&type=map_mode&name=Hill+pasture&json=" + URLEncoder.encode(json, StandardCharsets.UTF_8));
        drawer(activity, R.id.nav_sync);
        // The sync is done once the pending area has a data id from the upload and the fetched
        // area is stored under the remote id.
        waitFor(() -> !local.get(pending.iid).data_id.isEmpty()
                && AreaDataManager.box.query().build().find().stream().anyMatch(a -> remote.equals(a.data_id)));
        assertTrue(local.get(pending.iid).synced);
        // The upload reached the backend: the user's pages now list the local area.
        assertTrue(get("fetchUserData?uid=" + uid).contains("Kitchen garden"));

        // a reply without areas still ends the sync
        answerEveryRequest(200, "{}");
        drawer(activity, R.id.nav_sync);
        // The progress dialog closing shows the sync ended even without areas.
        waitFor(() -> !AreaUtils.progressDialog.isShowing());
        // Called here because the rest of the test needs the backend again; @After calls it once
        // more.
        backToTheBackend();

        drawer(activity, R.id.nav_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming logout clears the uid, the stored areas and units, and the sign-in.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(MyApplication.getUid());
        assertEquals(0, local.count());
        assertEquals(0, ObjectBoxStore.boxStore.boxFor(Unit.class).count());
        assertFalse(activity.signInHelper.isSignedIn());
    }

    @Test
    public void cancelledOrRefusedSignInKeepsTheUserSignedOut() throws Exception {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        drawer(activity, R.id.nav_login);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 11 is the request code the sign-in screen starts with.
        assertEquals(11, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(MyApplication.getUid());
        assertTrue(activity.loginItem.isVisible());

        // the account is picked, but the server refuses the login
        answerEveryRequest(500, "");
        drawer(activity, R.id.nav_login);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "id-cy").putExtra("email", "cy@example.com").putExtra("displayName", "Cy"));
        // The refusal reaches the user as a toast with the HTTP status, and the uid stays unset.
        waitFor(() -> "Failed: HTTP 500".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.getUid());
    }

    /** Picks the account in the sign-in screen, as the stand-in's result intent carries it. */
    static void signIn(MainActivity activity, String name, String email) {
        drawer(activity, R.id.nav_login);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "id-" + email).putExtra("email", email).putExtra("displayName", name));
        // Waits for the uid and the menu change, then for the progress dialog to close, so callers
        // continue signed in with no dialog open.
        waitFor(() -> MyApplication.getUid() != null && !activity.loginItem.isVisible());
        waitFor(() -> !AreaUtils.progressDialog.isShowing());
    }
}
