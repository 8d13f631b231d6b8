// Stand-in for Firebase Messaging's FirebaseMessagingService (firebase-messaging is not served; the real one needs Google's servers): a started Service handing a message Intent to d (onMessageReceived) and a NEW_TOKEN Intent's "token" to e (onNewToken).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import t9.w_2;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            e(intent.getStringExtra("token"));
        } else {
            d(new w_2(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void d(w_2 remoteMessage) {
    }

    public void e(String token) {
    }
}
