/*
 * Wraps another ResultCallback and first checks the update-config response. The JSON's Version is
 * parsed as an integer and compared with the installed versionCode; a higher one shows the update
 * dialog, which is mandatory only when Mandatory is TRUE. With Version "42" and versionCode 41 the
 * dialog appears; with 41 it does not. The response and any error are then passed on to next.
 */
package helpers;

import android.content.pm.PackageManager;

import com.android.volley.VolleyError;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AutoUpdaterConfig;

import app.geo.AreaUtils;

public final class UpdateCheckCallback implements AreaUtils.ResultCallback {
    public final MainActivity activity;
    public final AreaUtils.ResultCallback next;

    public UpdateCheckCallback(MainActivity activity, AreaUtils.ResultCallback next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onSuccess(String response) {
        AutoUpdaterConfig config = AreaUtils.gsonDefault.fromJson(response, AutoUpdaterConfig.class);
        try {
            int appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (Integer.parseInt(config.Version) > appVersion) {
                AreaUtils.showUpdateDialog(activity, "New update available", config.Changelog, Boolean.TRUE.equals(config.Mandatory));
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
        next.onSuccess(response);
    }

    @Override
    public void onError(VolleyError error) {
        next.onError(error);
    }
}
