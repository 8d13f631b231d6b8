package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueSingleton {

    public static RequestQueueSingleton instance;
    public static Context appContext;

    public RequestQueue requestQueue;

    public RequestQueueSingleton(Context context) {
        appContext = context;
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }
}
