/*
 * Sets up the app process and holds static access to its shared preferences. onCreate first
 * initializes ObjectBox; if that fails, it records the failure and returns early, so fonts,
 * preferences, plan and ads are never set up. Otherwise it configures fonts, opens the preferences
 * file and editor, then requests the user plan and applies the stored plan's ads-free flag to
 * AdManager before loading ads and the messaging token. The static getters and setters read and
 * write single preference keys, committing each change at once.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import base.BaseApplication;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.api.MyFirebaseMessagingService;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;

import app.geo.AreaUtils;

import app.monetization.AdManager;

import storage.ObjectBoxStore;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Contains some utility functions to get user's details, preferences and plans
 *
 */

public class MyApplication extends BaseApplication {
    /**
     * Assigned only in onCreate, so the static helpers here need onCreate to have run past the
     * ObjectBox step.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static Context appContext;
    /**
     * Set when the ObjectBox library cannot be loaded.
     */
    public static boolean objectBoxFailed = false;
    @Override
    public final void onCreate() {
        super.onCreate();

        appContext=getApplicationContext();
        // A LinkageError such as a failed native library load is caught here.
        try {
            ObjectBoxStore.init(this);
        } catch(LinkageError error) {
            Log.e("OBJECTBOX", "Failed to load ObjectBox: " + error.getMessage());
            objectBoxFailed = true;
            return;
        }
        try {
            // A font setup failure is only logged and startup continues.
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("Montserrat-Light.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            );
        }catch(Exception ex)
        {
            Log.e("AAA","Font Exception",ex);
        }

        preferences = getSharedPreferences("marothiatechs.mapmeasure", MODE_PRIVATE);
        editor = preferences.edit();
        // Commits with nothing staged.
        editor.commit();


        AreaUtils.fetchUserPlan();
        Plan p = getPlan();
        // Sets both ad flags from the plan getPlan returns; getPlan has already assigned the same
        // value.
        AdManager.disableInterstitial_inWholeApp = AdManager.premium = p.getAccess().isAdsFree();
        AdManager.getInstance().loadHomeNative(this);
        MyFirebaseMessagingService.fetchToken(this);


    }

    public static String getUid() {
        // Returns null until a "Uid" value has been stored.
        return preferences.getString("Uid", null);
    }

    public static void savePlan(Plan plan) {
        // A null plan is replaced with a new Plan, so a default object is saved rather than
        // nothing.
        if (plan == null)
            plan = new Plan();
        String json = AreaUtils.gsonDefault.toJson(plan);
        editor.putString("plan", json);
        editor.commit();
    }

    /**
     * Besides returning the saved plan, or a new Plan if none is saved, it also updates the two
     * AdManager flags to match.
     */
    public static Plan getPlan() {
        Plan plan = null;

        String query = preferences.getString("plan", null);
        if (query != null) {
            plan = AreaUtils.gsonDefault.fromJson(query, Plan.class);
        } else
            plan = new Plan();

        AdManager.disableInterstitial_inWholeApp = plan.getAccess().isAdsFree();
        AdManager.premium = plan.getAccess().isAdsFree();

        return plan;
    }

    public static void addAreaUnitId(String unitId) {
        // Appends the id plus a trailing comma without checking for duplicates: "" then "7" gives
        // "7,", then "9" gives "7,9,".
        editor.putString("area_unit_ids", preferences.getString("area_unit_ids", "") + unitId + ",");
        editor.commit();
    }

    public static void addOtherUnitId(String unitId) {
        editor.putString("other_unit_ids", preferences.getString("other_unit_ids", "") + unitId + ",");
        editor.commit();
    }

    public static String getUnitArea() {
        return preferences.getString("unitarea", "1");
    }

    public static String getUnitDistance() {
        // The default unit id is returned whenever nothing has been saved.
        return preferences.getString("unitdistance", "59");
    }

    public static void setUnitDistance(String unit) {
        editor.putString("unitdistance", unit);
        editor.commit();
    }

    public static void setUnitArea(String unit) {
        editor.putString("unitarea", unit);
        editor.commit();
    }

    public static void setHistoryBounds(boolean widebounds) {
        // The key includes the current uid, so uid "abc" writes "historyBoundsabc"; a null uid
        // becomes "historyBoundsnull".
        editor.putBoolean("historyBounds" + MyApplication.getUid(), widebounds);
        editor.commit();
    }

    public static void setMapType(int mapType) {
        editor.putInt("map_type", mapType);
        editor.commit();
    }

    public static String getSavedDeviceId() {
        return preferences.getString("DeviceID", null);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }


}
