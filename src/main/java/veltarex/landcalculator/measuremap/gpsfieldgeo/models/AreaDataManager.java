/*
 * Pulls the user's saved areas from the server in pages of 100 and stores every record whose
 * data_id is not already in the local ObjectBox box. sync reads the last saved timestamp, resets
 * the running count, shows a progress dialog and requests offset 0. Each page is parsed with Gson
 * into this same class, which doubles as the response shape. The page's records are counted and
 * stored, and the last record's timestamp is saved. A full page requests the next offset; a short
 * page, a page without "areas", or an error notifies the listener and dismisses the shared
 * AreaUtils.progressDialog.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.app.Activity;
import android.util.Log;

import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import app.geo.AreaUtils;
import app.geo.AreaUtils.ResultCallback;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

import storage.ObjectBoxStore;

import com.android.volley.VolleyError;

public class AreaDataManager {

    /**
     * Sent as Count and also used to decide whether another page follows: a page of exactly 100
     * leads to a request at offset + 100.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * Filled only by Gson when a response is parsed into this class; areas holds one page of
     * records.
     */
    public int total_areas;
    public List<AreaData> areas;

    /**
     * Created when the class loads, so ObjectBoxStore.boxStore must already be open by then.
     */
    public static Box<AreaData> box = ObjectBoxStore.boxStore.boxFor(AreaData.class);


    public static AreaDataManager instance;



    public  static  final String UNIT_TYPE_AREA = "AREA";
    public static final String UNIT_TYPE_DISTANCE = "DISTANCE";



    static public void sync(Activity activity) {

        // Empty when no sync has been saved yet; this one value is passed unchanged to every page
        // of the run.
        String timestamp = MyApplication.preferences.getString("last_sync_timestamp","");
        // Reset here so the progress shown counts only this run.
        fetched_count = 0;
        AreaUtils.showProgress(activity, "Syncing Data..");
        fetchPage(0, activity, null, "",timestamp);

    }

    /**
     * Example: 237 new records give requests at offsets 0, 100 and 200, and the last page of 37
     * ends the run with a fetched count of 237.
     */
    public static void fetchPage(int offset, Activity activity, ResultCallback responseListener, String search, String timestamp) {
        String url = ApiClient.BASE_URL + "fetchUserData?uid=" + MyApplication.getUid() +"&Offset="+offset+"&timestamp="+timestamp+
                "&Count="+PAGE_SIZE+"&Search=" + search;

        AreaUtils.requestString(activity, url, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                List<AreaData> allAreas;

                if (json != null && json.contains("areas")) {
                    AreaDataManager  fetchedAreas = AreaUtils.gsonDefault.fromJson(json, AreaDataManager.class);
                    // The local records are read once per page, and each fetched record is then
                    // matched by data_id in a linear scan.
                    allAreas = box.getAll();
                    boolean found = false;
                    addFetchedCount(fetchedAreas.areas.size());
                    activity.runOnUiThread(new AreaProgressUpdater(fetchedAreas));

                    for (AreaData fetchedArea : fetchedAreas.areas) {
                        {
                            found = false;
                            for (AreaData localArea : allAreas) {

                                if (fetchedArea.data_id.equals(localArea.data_id)) {
                                    found = true;
                                    break;
                                }
                            }
                            // Records already stored locally are left untouched; new ones are
                            // marked synced before they are stored.
                            if (!found) {
                                fetchedArea.synced = true;
                                box.put(fetchedArea);
                            }
                        }
                    }
                    Log.d("FetchData", "syncing  onResponse: fetchedAreas: " + fetchedAreas.areas.size()+" for timestamp: "+timestamp);
                    if(fetchedAreas.areas.size()>0) {
                        // The timestamp of the page's last record becomes the start for the next
                        // sync; an empty page leaves the stored value as it was.
                        String newTimestamp = fetchedAreas.areas.get(fetchedAreas.areas.size() - 1).timestamp;
                        MyApplication.editor.putString("last_sync_timestamp", newTimestamp).commit();
                        Log.d("TAG", "onResponse: saved last timestamp: " + MyApplication.preferences.getString("last_sync_timestamp",""));
                    }
                    // a full page means more records may follow
                    if (fetchedAreas.areas.size() == PAGE_SIZE) {
                        fetchPage(offset + PAGE_SIZE, activity, responseListener,search,timestamp);
                    } else {
                        // The listener receives only the JSON of the final page.
                        if (responseListener != null)
                            responseListener.onSuccess(json);

                        AreaUtils.progressDialog.dismiss();
                    }
                } else {
                    // A response without "areas" ends the run the same way a short page does.
                    if (responseListener != null)
                        responseListener.onSuccess(json);

                    AreaUtils.progressDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Paging stops here, and pages stored before the error stay in the box.
                error.printStackTrace();
                if (responseListener != null)
                    responseListener.onError(error);

                AreaUtils.progressDialog.dismiss();


            }
        });
    }


    /**
     * Running total across the pages of one sync, read by the progress display.
     */
    private static int fetched_count = 0;

    public static int getFetchedCount() {
        return fetched_count;
    }

    public static void addFetchedCount(int newRecords) {
        fetched_count += newRecords;
    }

}
