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

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessagingService;

import d0.p_2;

import e2.j;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.util.Collections;

import s.i_2;

import t9.w_2;

import z7.s0_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d(TAG, "MyFirebaseMessagingService onCreate: ");
    }

    public static final int DEFAULT_CODE = 0;

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the received message.
     */
    @Override
    public void d(w_2 remoteMessage)
    {
        Log.d(TAG, "From: " + remoteMessage.a.getString("from"));

        // Check if message contains a data payload.
        if (((i_2) remoteMessage.o()).c > 0)
        {
            Log.d(TAG, "Message data payload: " + remoteMessage.o());

            j myWorkRequest = new j.a_2(MyWorker.class)
                    .a();

            f2.j.j(this).h(Collections.singletonList(myWorkRequest)).h();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.p() != null)
        {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.p().a);

            String msg = remoteMessage.p().a;

            String messageBody = msg;
            try
            {
                Log.d(TAG, "sendNotification: " + messageBody);

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, DEFAULT_CODE /* Request code */, intent,
                        PendingIntent.FLAG_IMMUTABLE);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                p_2 notificationBuilder = new p_2(this, "fcm_default_channel");
                // small icon
                notificationBuilder.w.icon = R.mipmap.ic_launcher;
                notificationBuilder.d("FCM Message");
                notificationBuilder.c(messageBody);
                notificationBuilder.e(Notification.FLAG_AUTO_CANCEL, true);
                notificationBuilder.g(defaultSoundUri);
                notificationBuilder.g = pendingIntent;

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    NotificationChannel channel = new NotificationChannel("fcm_default_channel",
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }

                notificationManager.notify(1 /* ID of notification */, notificationBuilder.a());
            }
            catch (Exception e)
            {
                Log.e(TAG, "sendNotification: " + e.getMessage(), e);
            }
        }
    }

    public static class MyWorker extends Worker
    {
        public MyWorker(Context context, WorkerParameters params)
        {
            super(context, params);
        }

        @Override
        public ListenableWorker.a_2 doWork()
        {
            return new ListenableWorker.a_2.c_2();
        }
    }

    /**
     * Called with a refreshed registration token; passes it on to the server.
     */
    @Override
    public void e(String firebaseToken)
    {
        Log.d(TAG, "Refreshed token received");
        getApplicationContext();
        sendRegistrationToServer(firebaseToken);
    }

    /**
     * Sends the FCM token to the app server.
     *
     * @param firebaseToken The new token.
     */
    public static void sendRegistrationToServer(String firebaseToken)
    {
        RestApi api = (RestApi) client.ApiClient.getRestApi();
        String userId = MyApplication.getUserId();
        if (userId == null) userId = "0";

        Log.d(TAG, "sendRegistrationToServer");
        api.saveFirebaseKey(userId, firebaseToken, "63")
                .x(new s0_2());
    }
}
