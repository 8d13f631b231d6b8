/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method's annotation gives
 * the relative path and its parameters become query values, multipart parts or a request body.
 * Callers get a Call and choose to execute or enqueue it; return types such as Plan, Unit or
 * List<Search> are converted from the response body, while ResponseBody gives the raw bytes.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.network;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Search;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RestApi {

    /**
     * The single parameter is sent as the "uid" query value.
     */
    @GET("getPricingPlans")
    Call<List<Plan>> getPricingPlans(@Query("uid") String temp);

    @GET("activatePlan")
    Call<Plan> activatePlan(@Query("uid") String uid, @Query("sku") String sku, @Query("token") String token, @Query("version") String sa_v);

    @GET("getUserPlan")
    Call<Plan> getUserPlan(@Query("uid") String uid);

    /**
     * Takes no parameters, so no Type, Offset, Count or uid are sent.
     */
    @GET("fetchUnits")
    Call<UnitsManager> fetchUnits();

    @GET("areaData")
    public Call<AreaData> areaData(@Query("d") String d, @Query("version") String version);

    @GET("send_otp")
    Call<ResponseBody> sendOTP(@Query("mobile") String mobile);

    /**
     * Each map entry becomes one query parameter.
     */
    @GET("loginUser")
    public Call<String> loginUser(@QueryMap Map<String, String> map);

    @GET("searchPlace")
    Call<List<Search>> searchPlace(@Query("q") String q, @Query("at") String at);

    @GET("saveAreaData")
    public Call<String> saveAreaData(@QueryMap Map<String, String> dataMap);

    /**
     * Same path as the GET overload, but sent as a multipart POST: the map supplies named text
     * parts and the file goes in as its own part.
     */
    @Multipart
    @POST("saveAreaData")
    public Call<ResponseBody> saveAreaData(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    @GET("saveUnit")
    public Call<String> saveUnit(@QueryMap Map<String, String> map);

    @GET("deleteAreaData")
    public Call<String> deleteAreaData(@Query("data_id") String data_id, @Query("uid") String uid);

    @GET("deleteUnit")
    public Call<Unit> deleteUnit(@Query("unit_id") String unit_id);

    /**
     * Same path as saveUnit, but the unit is serialized into the POST body by the configured
     * converter rather than sent as query values.
     */
    @POST("saveUnit")
    public Call<String> saveUnitBody(@Body Unit unit);

    @GET("addUserKey")
    Call<ResponseBody> saveFirebaseKey(@Query("uid") String uid, @Query("firebase") String firebase, @Query("app_version") String app_version);

    @GET("checkUpdateFromConfig")
    Call<String> checkUpdate(@Query("uid") String uid, @Query("version_number") String version_number);

}
