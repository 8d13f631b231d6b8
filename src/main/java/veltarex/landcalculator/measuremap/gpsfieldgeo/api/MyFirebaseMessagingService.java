/*
 * Handles Firebase Cloud Messaging callbacks for incoming messages and registration-token changes.
 * A message with a data payload enqueues a one-time MyWorker. A message with a notification
 * payload is posted as a local notification that opens MainActivity when tapped. Tokens reach
 * sendRegistrationToServer in two ways: Firebase pushes them through onNewToken, or fetchToken
 * asks for them. That method sends each token to the app server with the current user id through
 * RestApi, asynchronously and without acting on the response.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    /**
     * Log tag shared by every log call in this class, including the static
     * sendRegistrationToServer.
     */
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d(TAG, "MyFirebaseMessagingService onCreate: ");
    }

    /**
     * Request code for the notification's PendingIntent; with the same intent it resolves to the
     * same PendingIntent on every message.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the received message.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0)
        {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // The two payload checks are independent, so a message carrying both data and a
            // notification both enqueues work and posts a notification. The request carries no
            // input data, so the payload itself never reaches the worker.
            OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class)
                    .build();

            // beginWith starts a chain holding just this request; no constraints are set, so
            // WorkManager may run it as soon as it can.
            WorkManager.getInstance(this).beginWith(Collections.singletonList(myWorkRequest)).enqueue();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null)
        {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            String messageBody = remoteMessage.getNotification().getBody();
            // Any failure while building or posting the notification is logged and swallowed, so
            // onMessageReceived itself does not throw.
            try
            {
                Log.d(TAG, "sendNotification: " + messageBody);

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity
                // in the task and brings it forward, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Android 12 and later require every PendingIntent to state its mutability;
                // FLAG_IMMUTABLE prevents other apps from altering the wrapped intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, DEFAULT_CODE /* Request code */, intent,
                        PendingIntent.FLAG_IMMUTABLE);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The channel id must match the one created below, or the notification is not
                // shown on Android 8.0 and later.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "fcm_default_channel");
                // small icon
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setContentTitle("FCM Message");
                notificationBuilder.setContentText(messageBody);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.setContentIntent(pendingIntent);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    // Creating the channel again on each message is harmless, because an existing
                    // channel with the same id keeps its user settings.
                    NotificationChannel channel = new NotificationChannel("fcm_default_channel",
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }

                // The fixed ID 1 makes each new notification replace the previous one rather than
                // adding another.
                notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());
            }
            catch (Exception e)
            {
                Log.e(TAG, "sendNotification: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Worker enqueued for each data message; doWork reports success at once, so the request
     * completes with no further effect.
     */
    public static class MyWorker extends Worker
    {
        public MyWorker(Context context, WorkerParameters params)
        {
            super(context, params);
        }

        @Override
        public ListenableWorker.Result doWork()
        {
            return ListenableWorker.Result.success();
        }
    }

    /**
     * Called with a refreshed registration token; passes it on to the server.
     */
    @Override
    public void onNewToken(String firebaseToken)
    {
        Log.d(TAG, "Refreshed token received");
        // Firebase calls this when the token is first created or rotated; the token is forwarded
        // unchanged.
        sendRegistrationToServer(firebaseToken);
    }

    /**
     * Sends the FCM token to the app server.
     *
     * @param firebaseToken The new token.
     */
    public static void sendRegistrationToServer(String firebaseToken)
    {
        RestApi api = app.network.ApiClient.getApi();
        String userId = MyApplication.getUid();
        // When MyApplication.getUid() returns null, "0" is sent in its place, so a token is still
        // registered before a user id is known.
        if (userId == null) userId = "0";

        Log.d(TAG, "sendRegistrationToServer");
        // The third argument is a fixed value sent with every registration. The call runs
        // asynchronously and both callbacks are empty, so neither success nor failure is reported
        // or retried.
        api.saveFirebaseKey(userId, firebaseToken, "63")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    public static void fetchToken(Context context)
    {
        // The token is forwarded only on success; no failure listener is attached, so a failed
        // fetch sends nothing.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> sendRegistrationToServer(token));
    }
}
