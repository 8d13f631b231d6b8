package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

/**
 * Runnable that makes the import screen show its imported items, as GeoJsonImportDoneTask does.
 */
public final class KmzImportDoneTask implements Runnable {
    public final ImportActivity activity;

    public KmzImportDoneTask(ImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showImportedItems();
    }
}
