package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

/**
 * Runnable that makes the import screen show its imported items.
 */
public final class GeoJsonImportDoneTask implements Runnable {
    public final ImportActivity activity;

    public GeoJsonImportDoneTask(ImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showImportedItems();
    }
}
