package helpers;

import android.app.AlertDialog;
import android.app.Dialog;

import com.android.volley.VolleyError;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.geo.AreaUtils;
import veltarex.landcalculator.measuremap.gpsfieldgeo.AppTest;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The update check at start asks to update only when the server's version is above the app's (63). */
public class UpdateCheckCallbackTest extends AppTest {
    /**
     * One slot for the wrapped callback, used to check that the response is passed on unchanged.
     */
    private final String[] passedOn = new String[1];
    private MainActivity activity;

    @Before
    public void createMain() {
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
    }

    private void check(String response) {
        new UpdateCheckCallback(activity, new AreaUtils.ResultCallback() {
            @Override
            public void onSuccess(String r) {
                passedOn[0] = r;
            }

            @Override
            public void onError(VolleyError error) {
            }
        }).onSuccess(response);
        // Whether or not a dialog shows, the response reaches the wrapped callback as it was.
        assertEquals(response, passedOn[0]);
    }

    @Test
    public void newerMandatoryVersionAsksToUpdate() {
        check("{\"Version\":\"64\",\"Changelog\":\"Faster maps\",\"Mandatory\":true}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Faster maps", shadowOf(dialog).getMessage().toString());
        // A mandatory update leaves no way to cancel the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sameOrUnreadableVersionAsksNothing() {
        Dialog before = ShadowDialog.getLatestDialog();
        check("{\"Version\":\"63\",\"Changelog\":\"x\"}");
        // "6.4" is not a whole-number version, so it asks nothing, the same as an equal version.
        check("{\"Version\":\"6.4\",\"Changelog\":\"x\"}");
        // The latest dialog is still the one from before, so neither check opened a new one.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
