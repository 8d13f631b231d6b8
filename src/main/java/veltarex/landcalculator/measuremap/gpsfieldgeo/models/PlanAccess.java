/*
 * Feature switches and numeric limits for a plan, filled by Gson with the initial values kept for
 * any missing key, so a plan without access data gets ads, two layers, one split and ten saves.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import com.google.gson.annotations.SerializedName;

public class PlanAccess {
    @SerializedName("ads_free")
    private boolean adsFree = false;
    @SerializedName("layer_count")
    private int layer_count = 2;
    @SerializedName("split_count")
    private int split_count = 1;
    @SerializedName("save_limit")
    private int saveLimit = 10;
    private int old_saved;
    /**
     * export has no annotation, so its JSON key is its field name.
     */
    private boolean export = false;
    @SerializedName("import")
    private boolean import_data = false;
    @SerializedName("custom_units")
    private boolean customUnits = true;

    @SerializedName("drawing_mode")
    private boolean drawingMode = true;
    @SerializedName("gps_mode")
    private boolean gpsMode = true;

    public final boolean isExport() {
        return export;
    }

    public final boolean isGpsMode() {
        return gpsMode;
    }

    public final boolean isImportData() {
        return import_data;
    }

    public final int getLayerCount() {
        return layer_count;
    }

    public final int getSaveLimit() {
        return saveLimit;
    }

    /**
     * Adds old_saved to the base limit; for example, saveLimit 10 and old_saved 3 allow 13.
     * old_saved defaults to zero.
     */
    public final int getEffectiveSaveLimit(){
        return saveLimit+old_saved;
    }
    public final int getSplitCount() 
    {
        return split_count;
    }

    public final boolean isAdsFree() {
        return adsFree;
    }
}
