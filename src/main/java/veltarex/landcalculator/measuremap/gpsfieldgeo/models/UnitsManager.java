/*
 * Keeps the list of measurement units in memory as a singleton and syncs it with an ObjectBox
 * store and a saved JSON copy. getInstance prefers units already in the box; if the box is empty,
 * it parses the JSON saved under "units_json", or a built-in default JSON holding area units only.
 * fetchUnitsFromServer downloads units, overwrites that saved JSON, replaces matching rows in the
 * box and then reloads the singleton's list from the box.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivityCallback;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import app.geo.AreaUtils;
import app.network.ApiClient;

import io.objectbox.Box;

import java.util.List;

import com.android.volley.VolleyError;

import storage.ObjectBoxStore;

public class UnitsManager {
    /**
     * Both type constants are the strings that unit records and the fetchUnits "Type" parameter
     * use to tell distance units from area units.
     */
    public static final String UNIT_TYPE_DISTANCE = "DISTANCE";
    public static final String UNIT_TYPE_AREA = "AREA";

    /**
     * Set lazily by getInstance and then reused.
     */
    public static UnitsManager instance;
    /**
     * Opened when the class is first used, so ObjectBoxStore.boxStore must already be set up by
     * then.
     */
    public static Box<Unit> box = ObjectBoxStore.boxStore.boxFor(Unit.class);
    /**
     * Filled from the box, or by Gson from the "units" array of the JSON.
     */
    public List<Unit> units;

    /**
     * Uses singleton pattern to get an instance of {@link UnitsManager}
     *
     * @return instance of {@link UnitsManager}
     */
    public static UnitsManager getInstance() {

        if (instance == null) {
            List<Unit> units = box.getAll();
            // An empty box sends the lookup to the JSON fallback; units parsed there are not
            // written into the box.
            if (units.size() > 0) {

                instance = new UnitsManager();
                instance.units = units;
            } else {
                // We have to create it from our preferences
                instance = AreaUtils.gsonDefault.fromJson(MyApplication.preferences.getString("units_json", "{\"units\":[{\"unit_id\":\"6\",\"name\":\"Sq. Foot(Feet)\",\"symbol\":\"ft\\u00b2\",\"origin\":null,\"mtr_factor\":\"10.7639104\",\"conversion\":\"\",\"info\":null,\"type\":\"AREA\"},{\"unit_id\":\"5\",\"name\":\"Sq. Inch\",\"symbol\":\"in\\u00b2\",\"origin\":null,\"mtr_factor\":\"1550.0031\",\"conversion\":\"\",\"info\":null,\"type\":\"AREA\"},{\"unit_id\":\"4\",\"name\":\"Sq. Kilometer\",\"symbol\":\"km\\u00b2\",\"origin\":null,\"mtr_factor\":\"0.000001\",\"conversion\":\"\",\"info\":null,\"type\":\"AREA\"},{\"unit_id\":\"1\",\"name\":\"Sq. Meter\",\"symbol\":\"m\\u00b2\",\"origin\":null,\"mtr_factor\":\"1\",\"conversion\":\"\",\"info\":null,\"type\":\"AREA\"},{\"unit_id\":\"2\",\"name\":\"Sq. Mile\",\"symbol\":\"Mile\\u00b2\",\"origin\":null,\"mtr_factor\":\"0.000000386102\",\"conversion\":\"\",\"info\":null,\"type\":\"AREA\"},{\"unit_id\":\"3\",\"name\":\"Sq. Yard\",\"symbol\":\"yd\\u00b2\",\"origin\":null,\"mtr_factor\":\"1.19599005\",\"conversion\":\"\",\"info\":null,\"type\":\"AREA\"}]}"), UnitsManager.class);
            }
        }
        return instance;
    }

    public static void fetchUnitsFromServer(Context context, String unittype, MainActivityCallback responseListener) {

        // Asks for the first 1000 units (Offset 0, Count 1000) of the given type for the current
        // uid, with an empty search term.
        String url = AreaUtils.encodeUrl(ApiClient.BASE_URL + "fetchUnits?Type=" + unittype + "&Offset=" + 0 + "&Count=" + 1000 + "&uid=" + MyApplication.getUid() + "&Search=");

        AreaUtils.requestString(context, url, new AreaUtils.ResultCallback() {
            @Override
            public void onSuccess(String s) {

                // If some sort of updation is there, then save it to updated JSON
                if (s != null && s.contains("units")) {
                    // Only a response containing the text "units" gets this far; saving it first
                    // means the getInstance fallback uses this response the next time the box is
                    // empty.
                    MyApplication.editor.putString("units_json", s);
                    MyApplication.editor.commit();

                    UnitsManager manager = AreaUtils.gsonDefault.fromJson(s, UnitsManager.class);

                    // Deletes every stored unit whose isVerified equals 1 before the merge.
                    box.query().equal(Unit_.isVerified, 1).build().remove();
                    // Updating the list of units from server
                    List<Unit> allUnits = box.getAll();
                    // Any local unit whose id matches a server unit is removed, so the put below
                    // leaves one copy of each server id; unmatched local units stay.
                    for (Unit unitFromServer : manager.units) {
                        for (Unit unit : allUnits) {
                            if (unitFromServer.getUnitId().equals(unit.getUnitId()))
                                box.remove(unit);
                        }
                    }
                    box.put(manager.units);

                    // If no instance exists yet, getInstance loads from the box, which now holds
                    // the server units, and the list is assigned again.
                    UnitsManager.getInstance().units = box.getAll();
                }
                // The listener gets the raw response even when it held no units and nothing was
                // saved.
                if (responseListener != null)
                    responseListener.onSuccess(s);

            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                if (responseListener != null)
                    responseListener.onError(error);
            }
        });
    }
}
