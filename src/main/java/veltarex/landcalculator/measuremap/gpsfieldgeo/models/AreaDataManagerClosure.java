/*
 * Handles one server response: parses it with Gson, stores each record whose data_id is not yet in
 * AreaDataManager.box, and then forwards the raw JSON to responseListener. Unlike the paging in
 * AreaDataManager, it does not mark records as synced, does not request further pages and does not
 * touch the progress dialog.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import app.geo.AreaUtils;
import app.geo.AreaUtils.ResultCallback;

import java.util.List;

import com.android.volley.VolleyError;

class AreaDataManagerClosure implements ResultCallback {

    /**
     * Set by the caller before use; when it is null, results are only stored.
     */
    public ResultCallback responseListener;

    @Override
    public void onSuccess(String json) {
        List<AreaData> allAreas;

        if (json != null && json.contains("areas")) {
            AreaDataManager fetchedAreas = (AreaDataManager) AreaUtils.gsonDefault.fromJson(json, AreaDataManager.class);
            allAreas = AreaDataManager.box.getAll();
            boolean found= false;
            for(AreaData fetchedArea: fetchedAreas.areas){
                {
                    found = false;
                    for(AreaData localArea:allAreas){

                        if(fetchedArea.data_id.equals(localArea.data_id)){
                            found = true;
                            break;
                        }
                    }
                    // Records already present are skipped, so repeating a response adds no
                    // duplicates.
                    if(!found){

                        AreaDataManager.box.put(fetchedArea);
                    }
                }
            }
        }
        // Reached even when the JSON lacks "areas", so the caller hears of every success.
        if (responseListener != null)
            responseListener.onSuccess(json);
    }

    @Override
    public void onError(VolleyError error) {
        error.printStackTrace();
        if (responseListener != null)
            responseListener.onError(error);
    }


}
