package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.geo.AreaUtils;
import retrofit2.Call;
import app.network.ApiClient;
import veltarex.landcalculator.measuremap.gpsfieldgeo.api.MyFirebaseMessagingService;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.UnitsJobTest.*;

/** Update check, plan and units refresh at start; a push message posts a notification; a new token goes to the server. */
public class StartupTasksJobTest extends AppTest {

    @Test
    public void startRefreshesPlanAndUnitsAndOffersNoUpdateForTheSameVersion() {
        assumeStore();
        // A fresh start has no kept plan, so the wait below sees the refresh and not old data.
        assertNull(MyApplication.preferences.getString("plan", null));
        startMain(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> MyApplication.preferences.getString("plan", null) != null
                && MyApplication.preferences.getString("units_json", null) != null);
        idle();
        // No dialog means the update check found the server version equal to the app's.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("free", MyApplication.getPlan().getPlanId());
        assertEquals("DEFAULT FREE", AreaUtils.plan.getName());
        assertTrue(UnitsManager.getInstance().units.stream().map(Unit::getName).anyMatch("Nautical Mile"::equals));
    }

    @Test
    public void updateCheckOfTheApiAsksWithTheVersion() throws Exception {
        // Called on the API directly; version_number goes in the query, and the server echoes it
        // back as "Version".
        Call<String> check = ((RestApi) ApiClient.getApi()).checkUpdate("u1", "63");
        assertEquals("63", check.request().url().queryParameter("version_number"));
        assertTrue(check.execute().body().contains("\"Version\":\"63\""));
    }

    @Test
    public void pushMessageWithANotificationIsPosted() {
        // Built as a Firebase messaging intent would carry it; gcm.notification.body becomes the
        // notification text.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "1234").putExtra("kind", "units").putExtra("gcm.notification.body", "New units are available");
        // as on a device, the manifest's start-up provider has set WorkManager up
        Robolectric.setupContentProvider(InitializationProvider.class, "veltarex.landcalculator.measuremap.gpsfieldgeo.androidx-startup");
        // startCommand(0, 1) means no flags and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New units are available", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void newTokenIsSentToTheServer() throws Exception {
        assumeStore();
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port; the recorder answers 200 with no body (-1) to
        // every path.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        recorder.start();
        String server = ApiClient.BASE_URL;
        // BASE_URL must point at the recorder before the service starts; the finally block
        // restores it even when the wait times out.
        ApiClient.BASE_URL = "http://127.0.0.1:" + recorder.getAddress().getPort() + "/";
        try {
            Robolectric.buildService(MyFirebaseMessagingService.class,
                    new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42")).create().startCommand(0, 1);
            // Waits for both requests, the start-up token and the new one.
            waitFor(() -> requests.size() == 2);
        } finally {
            ApiClient.BASE_URL = server;
            recorder.stop(0);
        }
        // the install's own token, sent at start, and the new one
        String installToken = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(requests.contains("/addUserKey?uid=0&firebase=" + installToken + "&app_version=63"));
        assertTrue(requests.contains("/addUserKey?uid=0&firebase=token-42&app_version=63"));
    }
}
