/*
 * Static helpers for a land-measuring app. They sync stored area records to a REST backend, fetch
 * the user's plan, and do plane and spherical geometry. They convert between screen and map
 * coordinates, format measurements in the user's chosen unit, save and share bitmaps through
 * MediaStore, and drive update and progress dialogs. uploadPendingData selects unsynced ObjectBox
 * records and sends each through uploadAreaData, then writes the server's reply back into the same
 * box. Coordinate helpers use a GoogleMap projection when a map is given and fall back to a plain
 * Matrix otherwise. Mutable state shared across callers lives in static fields: plan, the two Gson
 * instances and progressDialog. showProgress must run before setProgress.
 */
package app.geo;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Excluder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import storage.ObjectBoxStore;
import dialogs.CustomDialog;
import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.customs.LowercaseEnumTypeAdapterFactory;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData_;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Point;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.google.android.gms.maps.GoogleMap;
import app.network.ApiClient;
import network.RequestQueueSingleton;
import com.android.volley.toolbox.StringRequest;
import io.objectbox.Box;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.google.maps.android.SphericalUtil;

import io.objectbox.query.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static members and is declared final, so it is used purely through its static methods
 * and fields.
 */
public final class AreaUtils {

    static {
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VeltaRex");
    }

    public static String supportPhone = "+910000000000";
    public static String playlistUrl = "https://www.youtube.com/playlist?list=PLAYLIST_ID";
    public static String channelName = "sampledevchannel";
    /**
     * Starts as a freshly built Plan; fetchUserPlan replaces it, either at once from
     * MyApplication's stored plan or later when the server replies.
     */
    public static Plan plan = new Plan();

    /**
     * Sends one record as a multipart request and returns at once; the outcome reaches the caller
     * only through the callback. A picture part is added only when the URI resolves to a local
     * file path.
     */
    public static void uploadAreaData(Context context, AreaData areaData, Uri pictureUri, Callback<ResponseBody> callback) {
        RestApi myApi = ApiClient.getApi();
        MultipartBody.Part picturePart = null;
        if(pictureUri != null){
            File file = null;
            // Holds the resolved path; it stays null for schemes other than content and file, and
            // then no picture part is built.
            final String[] filePath = {null};
            if("content".equalsIgnoreCase(pictureUri.getScheme())){
                try {
                    // Asks the provider for the DATA column to reach the file behind a content
                    // URI; if the column is absent, getColumnIndexOrThrow throws, the catch below
                    // swallows it and the path stays null.
                    String[] projection = { MediaStore.Images.Media.DATA };
                    Cursor cursor = context.getContentResolver().query(pictureUri, projection, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read; an empty cursor leaves the path null.
                    if (cursor.moveToFirst()) {
                        filePath[0] = cursor.getString(column_index);
                    }
                    cursor.close();
                } catch (Exception e) {
                    // The path stays unresolved when the provider cannot be queried
                }
            }else if("file".equalsIgnoreCase(pictureUri.getScheme())){
                filePath[0] = pictureUri.getPath();
            }

            if(filePath[0] != null) {
                // A path that is itself a web URL is not opened as a File, so the upload goes
                // ahead without a picture.
                if (!filePath[0].startsWith("http://") && !filePath[0].startsWith("https://")) {
                    file = new File(filePath[0]);
                }
            }

            if (file != null) {
                // When the resolver reports no MIME type, the body is created with a null media
                // type instead of failing.
                String mimeType=context.getContentResolver().getType(pictureUri);
                MediaType mediaType = mimeType == null ? null : MediaType.parse(mimeType);
                RequestBody requestBody =
                        RequestBody.create(file, mediaType);
                String fileName = file.getName();
                // The file travels under the form field "bitmap", keeping its on-disk name.
                picturePart = MultipartBody.Part.createFormData("bitmap", fileName, requestBody);
            }
        }
        // Text parts are keyed by the field names saveAreaData sends. uid is left out entirely
        // when no user is signed in, while the other five parts are always present.
        HashMap<String, RequestBody> arrayMap = new HashMap<>();
        arrayMap.put("data_id",ApiClient.createPartFromString(areaData.data_id));
        arrayMap.put("name",ApiClient.createPartFromString(areaData.name));
        if(MyApplication.getUid() != null) {
            arrayMap.put("uid",ApiClient.createPartFromString(MyApplication.getUid()));
        }

        arrayMap.put("json",ApiClient.createPartFromString(areaData.self_json));
        arrayMap.put("type",ApiClient.createPartFromString(areaData.drawing_mode));
        arrayMap.put("device_id", ApiClient.createPartFromString(MyApplication.getSavedDeviceId()));

        Call<ResponseBody> call = myApi.saveAreaData(arrayMap, picturePart);
        Log.wtf("URL Called", call.request()
                .url() + "");
        // Asynchronous: the request runs on OkHttp's threads and the callback fires later, so
        // nothing after this line sees the result.
        call.enqueue(callback);
    }

    /**
     * Does nothing until a user id exists. Each pending record is uploaded without a picture, and
     * on reply the body text becomes its server id.
     */
    public static void uploadPendingData(Activity activity) {
        if (MyApplication.getUid() == null) return;
        final Box<AreaData> box = ObjectBoxStore.boxStore.boxFor(AreaData.class);
        QueryBuilder<AreaData> builder = box.query();
        // The three conditions are joined by or(), so a record is pending when its data_id is
        // empty, when synced is false, or when data_id is null.
        builder.equal(AreaData_.data_id, "", QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.or();
        builder.equal(AreaData_.synced, false);
        builder.or();
        builder.isNull(AreaData_.data_id);
        final List<AreaData> areaDataList = builder.build().find();
        Log.d("Constants", "syncing uploadPendingData: Found pending data: " + areaDataList.size());
       // One request per record is enqueued without waiting, so replies can arrive in any order.
       for (final AreaData eachArea : areaDataList) {
            AreaUtils.uploadAreaData(activity, eachArea, null, new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Retrofit leaves body() null for error statuses; the resulting exception
                        // lands in the generic catch and the record stays pending for the next
                        // run.
                        eachArea.data_id = response.body()
                                .string();
                        eachArea.Uid = MyApplication.getUid();
                        eachArea.synced = true;
                        eachArea.device_id = MyApplication.getSavedDeviceId();
                        // The entity keeps its ObjectBox id, so put updates the existing row
                        // rather than adding a second one.
                        box.put(eachArea);

                    }catch (IOException e) {

                        e.printStackTrace();
                    }
                    catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure leaves the record untouched, so a later call picks it up
                    // again.
                    t.printStackTrace();
                }
            });
        }

    }

    /**
     * Asks the server to delete the record by its server id and ignores both success and failure;
     * the local box is not touched here.
     */
    public static void deleteAreaData(AreaData areaData) {
        ApiClient.getApi().deleteAreaData(areaData.data_id, MyApplication.getUid()+"")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

    /**
     * Two hex digits placed after the # in each markerColors entry, forming the alpha byte of an
     * #AARRGGBB color.
     */
    public static String alpha = "55";

    /**
     * Without a user id, it copies the locally stored plan and returns. Otherwise it fetches
     * asynchronously, stores the reply through MyApplication and re-reads it. On failure plan
     * keeps its previous value.
     */
    public static void fetchUserPlan() {
        if(MyApplication.getUid() == null){
            Log.d("Constants", "fetchUserPlan: getUid() got null");
            plan = MyApplication.getPlan();
            return;
        }
        Call<Plan> call = ((RestApi) ApiClient.getApi())
                .getUserPlan(MyApplication.getUid() + "");
        call.enqueue(new Callback<Plan>() {
            @Override
            public void onResponse(Call<Plan> call, Response<Plan> response) {
                MyApplication.savePlan(response.body());
                plan = MyApplication.getPlan();
            }

            @Override
            public void onFailure(Call<Plan> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    // Moves from p1 along the line towards p2 by the given distance
    public static Point pointAlongLine(Point p1, Point p2, double distance) {
        // Finds the two points at the given distance from p1 on the line through p1 and p2, then
        // keeps the one on p2's side. Example: p1 (0,0), p2 (3,4), distance 5 gives slope 4/3 and
        // offsetX = 5/sqrt(16/9+1) = 3, offsetY = 4; because p2.x > p1.x, the method returns
        // (3,4).
        double dx = p2.x - p1.x;
        double slope;
        if (dx != 0.0) {
            slope = (p2.y - p1.y) / dx;
        } else {
            // A vertical line gets an infinite slope signed by the y direction. When p1 equals p2,
            // dy is 0, so it becomes negative infinity and takes the vertical branch.
            slope = p2.y - p1.y > 0.0 ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
        }

        Point offsetPoint1 = new Point();
        Point offsetPoint2 = new Point();

        // For a horizontal line the whole offset goes along x.
        if (slope == 0.0) {
            offsetPoint1.x = (float) (p1.x + distance);
            offsetPoint1.y = (float) p1.y;
            offsetPoint2.x = (float) (p1.x - distance);
            offsetPoint2.y = p1.y;
            System.out.println("ZERO slope: " + slope);
        } else if (!Double.isInfinite(Math.abs(slope))) {
            // Calculate offset vector
            double offsetX = distance / Math.sqrt(slope * slope + 1.0);
            // Scaling the slope by offsetX makes the vector (offsetX, offsetY) exactly distance
            // long.
            double offsetY = slope * offsetX;

            offsetPoint1.x = (float) (p1.x + offsetX);
            offsetPoint1.y = (float) (p1.y + offsetY);
            offsetPoint2.x = (float) (p1.x - offsetX);
            offsetPoint2.y = (float) (p1.y - offsetY);
        } else {
            // For a vertical line the offset goes only along y and x stays at p1.x.
            offsetPoint1.x = p1.x;
            offsetPoint1.y = (float) (p1.y + distance);
            offsetPoint2.x = p1.x;
            offsetPoint2.y = (float) (p1.y - distance);
            System.out.println("Infinited slope: " + slope);
        }

        // p2 lies on the first candidate's side when it is to the right of p1, or straight above
        // it on a vertical line. Example: p1 equal to p2 returns (p1.x, p1.y - distance).
        if(p2.x > p1.x || (p2.x == p1.x && p2.y > p1.y)){
            return new Point(offsetPoint1.x, offsetPoint1.y);
        }else{
            return new Point(offsetPoint2.x, offsetPoint2.y);
        }
    }

    /**
     * With a map, the pixel is rounded and projected to LatLng; the Point stores latitude as x and
     * longitude as y and keeps the LatLng too. Without a map, the matrix is applied as given, so
     * the caller must pass the screen-to-map transform.
     */
    public static Point screenToMapPoint(float screenX, float screenY, Matrix matrix, GoogleMap googleMap) {
        Point referencePoint;
        if (googleMap != null) {
            LatLng latLng = googleMap.getProjection().fromScreenLocation(new android.graphics.Point(Math.round(screenX), Math.round(screenY)));
            referencePoint = new Point(latLng.latitude, latLng.longitude);
            referencePoint.latlang = latLng;
        }else{
            float[] f = new float[]{screenX, screenY};
            matrix.mapPoints(f);
            referencePoint = new Point(f[0], f[1]);
        }
        return referencePoint;
    }

    /**
     * Multiplies by the context's display density; the logged value comes from the system
     * resources and may differ from the one used.
     */
    public static float dpToPx(Context context, float dp) {
        Log.d("pxFromDp Converter", "density: " + Resources.getSystem().getDisplayMetrics().density);
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Tries the store app's market: URI first and falls back to the web page when no app handles
     * it. The flags open it in its own task and keep it out of history.
     */
    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);

        playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            context.startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(webIntent);
        }
    }

    /**
     * Builds the shared RequestQueueSingleton lazily under a class lock, so concurrent first calls
     * create only one. The URL is encoded first, and each outcome is forwarded to resultCallback,
     * which may be null.
     */
    public static void requestString(Context context, String url, ResultCallback resultCallback) {
        RequestQueueSingleton queueHolder;
        synchronized (RequestQueueSingleton.class) {
            if (RequestQueueSingleton.instance==null) {
                RequestQueueSingleton.instance = new RequestQueueSingleton(context);
            }
            queueHolder = RequestQueueSingleton.instance;
        }
        StringRequest stringRequest = new StringRequest(AreaUtils.encodeUrl(url), new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(resultCallback != null) {
                            resultCallback.onSuccess(response);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(resultCallback != null) {
                            resultCallback.onError(error);
                        }
                    }
                });

        // Add the request to the RequestQueue.
        if (queueHolder.requestQueue == null) {
            // The queue is built from the application context the singleton holds, not from the
            // caller's context.
            queueHolder.requestQueue = Volley.newRequestQueue(RequestQueueSingleton.appContext.getApplicationContext());
        }
        queueHolder.requestQueue.add(stringRequest);
    }

    /**
     * Volley calls exactly one of these per request, with the response text or the error.
     */
    public interface ResultCallback {
        void onSuccess(String response);
        void onError(VolleyError error);
    }

    /**
     * context must be an Activity because it is cast for the permission calls. When permission is
     * missing, it only asks and returns without sharing, so the caller must call again after the
     * grant arrives.
     */
    public static void shareImage(Context context, Bitmap bitmap, String shareText) {

        final int REQUEST_CODE = 222;
        boolean hasPermission;

        // Requests are made only when READ_MEDIA_IMAGES is missing and at least one legacy storage
        // permission is missing; a device that granted READ_MEDIA_IMAGES skips straight to
        // sharing.
        if (ContextCompat.checkSelfPermission((Activity)context, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                && ((ContextCompat.checkSelfPermission((Activity)context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission((Activity)context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
            if ((ActivityCompat.shouldShowRequestPermissionRationale((Activity)context,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)) ||
                    (ActivityCompat.shouldShowRequestPermissionRationale((Activity)context,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) ||
                    (ActivityCompat.shouldShowRequestPermissionRationale((Activity)context,
                            android.Manifest.permission.READ_MEDIA_IMAGES))) {
                AlertDialog.Builder altdBuilder = new
                        AlertDialog.Builder(context
                        , android.R.style.Theme_Material_Dialog_Alert);

                String message =
                        "We need Storage Permissions to save Screenshot before sharing photo.";
                altdBuilder.setTitle("Need Permission");
                altdBuilder.setMessage(message);

                altdBuilder.setPositiveButton(android.R.string.ok, new PermissionDialogListener((Activity) context));

                altdBuilder.setIcon(android.R.drawable.ic_dialog_info);

                altdBuilder.show();
            }

            // The request is made right away, even while the rationale dialog is showing; the
            // answer arrives in the activity's permission callback with request code 222.
            ActivityCompat.requestPermissions((Activity)context,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_MEDIA_IMAGES
                    },
                    REQUEST_CODE);
            hasPermission = false;
        } else {
            hasPermission = true;
        }

        if(hasPermission){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_SUBJECT, shareText);
            // Sharing goes ahead only once an image or a text has been attached
            boolean shareFailed = true;
            if (bitmap != null) {
                //Set intent type as image
                intent.setType("image/*");

                int scaledWidth = bitmap.getWidth();
                int scaledHeight = bitmap.getHeight();

                // If saving returns null, no stream is attached and the share still depends on
                // shareText.
                Uri imageUri = saveBitmapToUri(context, bitmap);
                if(imageUri != null){
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareFailed = false;
                }
            } else {
                //if no bitmap passed set type to text
                intent.setType("text/plain");
            }
            // The text goes in as both subject and body. Example: a null bitmap with null text
            // leaves shareFailed true and shows the toast.
            if (shareText != null) {
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareFailed = false;
            }

            if(!shareFailed) {
                context.startActivity(Intent.createChooser(intent, "Share Image"));
            }else{
                Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both variants show UPDATE, which opens the store listing. The optional one adds a LATER
     * button with an empty listener. The compulsory one has no negative button and turns off
     * cancelable and cancelOnTouchOutside.
     */
    public static void showUpdateDialog(Context context, String title, String newFeatures, boolean isCompulsory) {
        CustomDialog.Builder dialogBuilder =
                new CustomDialog.Builder(context);
        CustomDialog dialog =
                new CustomDialog(dialogBuilder);
        if(!isCompulsory) {
            dialog.builder.title = title;
            dialog.builder.message = newFeatures;
            dialog.builder.positiveText = "UPDATE";
            dialog.builder.positiveListener = new CustomDialog.ClickListener() {
                @Override
                public void onClick() {
                    openPlayStore(context);
                }
            };

            dialog.builder.icon = context.getResources().getDrawable(R.mipmap.ic_launcher);
            dialog.builder.iconSize = 100;

            dialog.builder.negativeText = "LATER";
            dialog.builder.negativeListener = new CustomDialog.ClickListener() {
                @Override
                public void onClick() {
                }
            };
        }else{
            dialog.builder.title = title;
            dialog.builder.message = newFeatures;
            dialog.builder.positiveText = "UPDATE";

            dialog.builder.icon = context.getResources().getDrawable(R.mipmap.ic_launcher);
            dialog.builder.iconSize = 100;

            dialog.builder.positiveListener = new CustomDialog.ClickListener() {
                @Override
                public void onClick() {
                    openPlayStore(context);
                }
            };

            dialog.builder.cancelable = false;
            dialog.builder.cancelOnTouchOutside = false;
        }
        dialog.builder.show();
    }

    /**
     * Compares x and y with exact equality, so points that differ only by rounding don't match; an
     * empty list gives false.
     */
    public static boolean containsPoint(Point point, List<Point> pointList) {
        for (Point p : pointList) {
            if (p.x == point.x && p.y == point.y) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plane Euclidean distance in whatever units the coordinates use.
     */
    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) * 1 + Math.pow(y2 - y1, 2));
    }

    /**
     * Great-circle distance in meters, computed by SphericalUtil on a spherical Earth model.
     */
    public static double distanceBetween(LatLng from, LatLng to) {
        return SphericalUtil.computeDistanceBetween(from, to);
    }

    /**
     * Spherical polygon area in square meters; the path is treated as closed, so the first point
     * need not be repeated.
     */
    public static double calcAreaOfMap(List<LatLng> mapPoints) {
        return SphericalUtil.computeArea(mapPoints);
    }

    /**
     * Looks up the saved area unit by comparing ids as strings, ignoring case, and formats with
     * the first match. With no match, the empty string comes back.
     */
    public static String formatDefaultUnit(double measurement){
        String defaultUnitId = MyApplication.getUnitArea();
        List<Unit> units = UnitsManager.getInstance().units;
        boolean isConvert = true;
        String convertedValue = "";
        for (Unit unit : units) {
            if (defaultUnitId.equalsIgnoreCase(unit.getUnitId() + "")) {
                convertedValue = unit.formatArea(measurement, isConvert);
                break;
            }
        }
        return convertedValue;
    }

    /**
     * Same lookup as formatDefaultUnit but keyed by the saved distance unit; the matched unit's
     * formatArea gets isShowSymbol as its flag.
     */
    public static String formatUnit(double measurement, boolean isShowSymbol){
        String defaultUnitId = MyApplication.getUnitDistance();

        List<Unit> units = UnitsManager.getInstance().units;

        String convertedValue = "";
        for (Unit unit : units) {
            if (defaultUnitId.equalsIgnoreCase(unit.getUnitId() + "")) {
                convertedValue = unit.formatArea(measurement, isShowSymbol);
                break;
            }
        }

        return convertedValue;
    }

    /**
     * On Android 10 and later it goes through saveBitmapToMediaStore, and any exception there is
     * logged and yields null. Older versions use the legacy insertImage call and parse the path it
     * returns. A null bitmap returns null at once.
     */
    public static Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        Uri imageUri = null;

        if (bitmap == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 or above
            try {
                imageUri = saveBitmapToMediaStore(context, bitmap, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            // Below Android 10
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    bitmap, "Title", null);

            imageUri = Uri.parse(path.toString());
        }

        return imageUri;
    }

    /**
     * Inserts a DCIM image row named Screenshot.jpg and writes the bitmap at quality 95. Each call
     * adds a new row. RELATIVE_PATH exists only from Android 10, which is why saveBitmapToUri
     * calls this only there.
     */
    public static Uri saveBitmapToMediaStore(Context context, Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        Uri imageUri = null;

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

        ContentResolver resolver = context.getContentResolver();
        OutputStream out = null;
        try {
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (imageUri != null) {
                out = resolver.openOutputStream(imageUri);
                if (out != null) {
                    // quality setting is ignored for PNG
                    if (!bitmap.compress(format, 95, out)) {
                        throw new IOException("Failed to save bitmap.");
                    }
                } else {
                    throw new IOException("Failed to open output stream.");
                }
            } else {
                throw new IOException("Failed to create new MediaStore record.");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the row just inserted so a failed write leaves no empty image entry, then
            // rethrows to the caller.
            if (imageUri != null) {
                // In case of failure, delete the record
                resolver.delete(imageUri, null, null);
            }
            throw e;
        } finally {
            // Runs on success and failure alike, so the stream is closed whenever it was opened.
            if (out != null) {
                out.close();
            }
        }

        return imageUri;
    }

    public static Gson gson;
    public static Gson gsonDefault;
    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields annotated with @Expose are (de)serialized
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();

        gsonBuilder.registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory());

        gson = gsonBuilder.create();

        GsonBuilder gsonBuilder1 = new GsonBuilder();
        gsonBuilder1.registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory());
        gsonDefault = gsonBuilder1.create();
    }

    /**
     * Returns the meter factor of the saved distance unit, or 1 when no unit id matches; the
     * Double is narrowed to float.
     */
    public static float getUnitFactor(){
        String defaultUnitId = MyApplication.getUnitDistance();
        List<Unit> units = UnitsManager.getInstance().units;
        Double unitFactor = 1d;

        for(Unit unit : units) {
            if(defaultUnitId.equalsIgnoreCase(unit.getUnitId() + "")){
                unitFactor = unit.getMtrFactor();
                break;
            }
        }
        return unitFactor.floatValue();
    }

    /**
     * Reverse of screenToMapPoint. Without a map, lat and lng are treated as plane x and y and
     * mapped through the matrix. With a map, the projection gives whole-pixel screen coordinates.
     */
    public static float[] toScreenPoint(double lat, double lng, Matrix matrix, GoogleMap googleMap) {
        float[] mapPoint = new float[]{(float)lat, (float)lng};
        if(googleMap == null){
            matrix.mapPoints(mapPoint);
        }else{

            android.graphics.Point pointScreen = googleMap.getProjection().toScreenLocation(new LatLng(lat, lng));
            mapPoint[0] = pointScreen.x;
            mapPoint[1] = pointScreen.y;
        }
        return mapPoint;
    }

    /**
     * Every marker is included; LatLngBounds.Builder.build throws IllegalStateException when the
     * list is empty.
     */
    public static LatLngBounds buildBounds(List<LatLng> markers){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(int i=0;i<markers.size();i++){
            builder.include(markers.get(i));
        }
        return builder.build();
    }

    /**
     * Returns the list's own instance with the same exact coordinates, so callers can share that
     * object; without a match it returns the argument itself.
     */
    public static Point findMatchingPoint(Point point, List<Point> pointList) {
        for (Point p : pointList) {
            if (p.x == point.x && p.y == point.y) {
                return p;
            }
        }
        return point;
    }

    /**
     * Maps each point through the matrix using one reused two-float buffer; row i of the result
     * holds point i, narrowed to float.
     */
    public static float[][] mapPointsToFloatArrays(List<Point> pointList, Matrix matrix){
        float[][] f = new float[pointList.size()][2];
        float[] m = new float[2];
        int i=0;
        for(Point p : pointList){
            m[0] = (float)p.x;
            m[1] = (float)p.y;
            matrix.mapPoints(m);
            f[i][0] = m[0];
            f[i][1] = m[1];
            i++;
        }
        return f;
    }

    /**
     * The multi-argument URI constructor percent-encodes illegal characters in path and query. '+'
     * is then replaced so servers don't read it as a space. Example: path "/x y" becomes "/x%20y"
     * and query "q=1+2" becomes "q=1%2B2". On a parse error it returns null.
     */
    public static String encodeUrl(String urlString) {
        String encodedUrl = null;
        try {
            URL url = new URL(urlString);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            encodedUrl = uri.toURL().toString();
            return encodedUrl.replace("+", "%2B");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return encodedUrl;
    }

    /**
     * Eleven #AARRGGBB strings, built once at class initialization from alpha, which is declared
     * earlier and so is already set; later changes to alpha do not alter them.
     */
    public static String[] markerColors = new String[]{"#"+alpha+"FFEB3B", "#"+alpha+"F44336", "#"+alpha+"03A9F4", "#"+alpha+"9C27B0", "#"+alpha+"8BC34A", "#"+alpha+"FF5722", "#"+alpha+"607D8B", "#"+alpha+"009688", "#"+alpha+"3F51B5", "#"+alpha+"673AB7", "#"+alpha+"00BCD4", };

    /**
     * By the triangle inequality a + b is never less than c, and it equals c exactly when (x, y)
     * lies on the segment. A slack below 20 coordinate units counts as on the line. Example: ends
     * (0,0) and (100,0) with point (50,10) give 50.99 + 50.99 - 100 = 1.98, so true.
     */
    public static boolean isPointOnLine(Point point1, Point point2, float x, float y) {
        double a = AreaUtils.distance(point1.x, point1.y, x, y);
        double b = AreaUtils.distance(x, y, point2.x, point2.y);
        double c = AreaUtils.distance(point1.x, point1.y, point2.x, point2.y);
        float difference = (float) (a + b - c);

        if(-20 < difference && difference < 20){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Shoelace formula. Index j wraps to 0 at the last point, closing the polygon. Each coordinate
     * is scaled by unitFactor, so the area scales by its square, and abs makes winding direction
     * irrelevant. Example: square (0,0),(2,0),(2,2),(0,2) with factor 1 sums 0+4+4+0 halved,
     * giving 4. Fewer than three points give 0.
     */
    public static double calculatePolygonArea(List<Point> pointList, float unitFactor) {
        Double area = 0d;
        // Accepts a polygon's points, and returns its calculated area
        for(int i=0; i<pointList.size();i++){
            double j = i==pointList.size()-1? 0 : i+1;
            area = (pointList.get(i).x * unitFactor
                    * (pointList.get((int)j).y * unitFactor) * 0.5 + area)
                    - (pointList.get((int)j).x * unitFactor
                    * (pointList.get(i).y * unitFactor) * 0.5);
        }
        return Math.abs(area);

    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap; a zero width or height makes
     * createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap =
                Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Single dialog shared by showProgress and setProgress; setProgress needs showProgress to have
     * run first.
     */
    public static ProgressDialog progressDialog;

    /**
     * The max is 100, so the value is a percentage; a null message keeps the current text.
     */
    public static void setProgress(int percentageOfSegments, String message){
        if(message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.setProgress(percentageOfSegments);
        Log.d("Constants", "setProgress: "+percentageOfSegments);
    }

    /**
     * Dismisses any visible earlier dialog so only one shows. The new one is a horizontal bar from
     * 0 to 100 that the back button cannot cancel.
     */
    public static void showProgress(Activity activity, String operation) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(operation);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
