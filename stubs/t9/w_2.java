// Stand-in for Firebase Messaging's RemoteMessage under its R8 name t9.w_2 (firebase-messaging is not served): bundle a, data o() (getData), notification p() (getNotification) with body a, from FCM's wire keys.
package t9;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class w_2 {
    public final Bundle a;

    public w_2(Bundle bundle) {
        this.a = bundle;
    }

    public Map<String, String> o() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet()) {
            if (!key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, a.getString(key));
            }
        }
        return data;
    }

    public Notification p() {
        return a.getString("gcm.notification.body") == null ? null : new Notification(a.getString("gcm.notification.body"));
    }

    public static final class Notification {
        public final String a;

        Notification(String body) {
            this.a = body;
        }
    }
}
