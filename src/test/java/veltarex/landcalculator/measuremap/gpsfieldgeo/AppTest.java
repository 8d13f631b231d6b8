package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Assume;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.network.ApiClient;
import backend.BackendServer;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the backend stand-in on localhost for the whole JVM, and the app started as a device would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final BackendServer backend;

    static {
        try {
            // Started once per JVM. A failure here fails the loading of every test class.
            backend = BackendServer.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Set here, before any test starts the app.
        System.setProperty("backend.url", backend.url());
    }

    /** Tests that keep data need the ObjectBox store, whose native library is served for x86_64 only. */
    public static void assumeStore() {
        // Tests are skipped, not failed, when the store could not open.
        Assume.assumeFalse("ObjectBox's native library is served for x86_64 only: no store opens on "
                + System.getProperty("os.arch"), MyApplication.objectBoxFailed);
    }

    static HttpServer answering;

    /** Points the app at a server that answers every request with this status and body, as a failing server does. */
    public static void answerEveryRequest(int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 takes any free port; the real port is read back for BASE_URL.
        answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answering.createContext("/", exchange -> {
            // A length of -1 sends no body, which is what an empty body needs; a positive length
            // sets Content-Length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        answering.start();
        ApiClient.BASE_URL = "http://127.0.0.1:" + answering.getAddress().getPort() + "/";
    }

    @After
    public void backToTheBackend() {
        // Runs after every test, so a failing server never carries over to the next one.
        if (answering != null) answering.stop(0);
        answering = null;
        ApiClient.BASE_URL = backend.url();
    }

    public static MainActivity startMain(Intent intent) {
        assumeStore();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        MainActivity activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Lets the network threads answer and runs what they post on the main thread. */
    public static void idle() {
        // Fifteen rounds of running the main looper and sleeping 40 ms give background threads
        // about 600 ms. The final idle runs whatever they posted during the last sleep.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
