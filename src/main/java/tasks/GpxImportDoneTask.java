/*
 * Runnable that only makes ImportActivity show its imported items, on whatever thread runs it.
 */
package tasks;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.ImportActivity;

public final class GpxImportDoneTask implements Runnable {
    public final ImportActivity activity;
    public final int kind;

    public GpxImportDoneTask(ImportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showImportedItems();
    }
}
