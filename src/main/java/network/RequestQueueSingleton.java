/*
 * Holds a Volley RequestQueue that caches responses on disk in a volley folder under the app cache
 * and sends requests through HurlStack. The constructor also stores the given context in the
 * static appContext.
 */
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class RequestQueueSingleton {

    public static RequestQueueSingleton instance;
    public static Context appContext;

    public RequestQueue requestQueue;

    public RequestQueueSingleton(Context context) {
        appContext = context;
        // Volley.newRequestQueue's pre-Gingerbread branch needs org.apache.http, which SDK 35 no longer has
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        // Starts the cache and network dispatcher threads; without start(), queued requests are
        // never dispatched.
        requestQueue.start();
    }
}
