package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import ca.c_2;

public class PlanAccess {
    @c_2("ads_free")
    private boolean adsFree = false;
    @c_2("layer_count")
    private int layer_count = 2;
    @c_2("split_count")
    private int split_count = 1;
    @c_2("save_limit")
    private int saveLimit = 10;
    private int old_saved;
    private boolean export = false;
    @c_2("import")
    private boolean import_data = false;
    @c_2("custom_units")
    private boolean customUnits = true;

    @c_2("drawing_mode")
    private boolean drawingMode = true;
    @c_2("gps_mode")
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
