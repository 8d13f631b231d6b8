// Stand-in for Firebase Messaging's RemoteMessage (firebase-messaging is not served): sender, data and notification body read from FCM's wire keys in the message bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Keeps message_type and collapse_key in the data, unlike Firebase, which leaves both
            // out.
            if (!key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    public Notification getNotification() {
        return bundle.getString("gcm.notification.body") == null ? null : new Notification(bundle.getString("gcm.notification.body"));
    }

    public static final class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
