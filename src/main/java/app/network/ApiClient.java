/*
 * Builds and caches the Retrofit RestApi, with a base URL taken from the backend.url system
 * property or a built-in default. getApi rebuilds the client whenever BASE_URL no longer equals
 * the URL it was built with, so a new BASE_URL applies from the next call.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;

public class ApiClient {

    public static String BASE_URL = System.getProperty("backend.url", "https://server.example/veltarex/global/");

    private static RestApi api;
    private static String apiUrl;

    public static RestApi getApi() {
        if (api == null || !BASE_URL.equals(apiUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build();
            api = retrofit.create(RestApi.class);
            apiUrl = BASE_URL;
        }
        return api;
    }

    public static RequestBody createPartFromString(String value) {
        return RequestBody.create(value, MultipartBody.FORM);
    }
}
