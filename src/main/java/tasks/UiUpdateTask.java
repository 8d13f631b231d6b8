/*
 * Sets menu item visibility for the current screen. Outside CanvasFragment every listed item is
 * hidden. On the canvas, photo import and scale show when isMapMode is false, while search and the
 * four map-type items show when it is true. The items must exist, so this must run after the menu
 * is inflated.
 */
package tasks;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

import app.canvas.CanvasFragment;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final boolean isMapMode;

    public UiUpdateTask(int kind, MainActivity activity, boolean isMapMode) {
        this.kind = kind;
        this.activity = activity;
        this.isMapMode = isMapMode;
    }

    @Override
    public void run() {
        boolean canvas = activity.currentFragment instanceof CanvasFragment;
        activity.importPhotoItem.setVisible(canvas && !isMapMode);
        activity.changeScaleItem.setVisible(canvas && !isMapMode);
        activity.searchMapItem.setVisible(canvas && isMapMode);
        activity.mapTypeHybridItem.setVisible(canvas && isMapMode);
        activity.mapTypeNormalItem.setVisible(canvas && isMapMode);
        activity.mapTypeSatelliteItem.setVisible(canvas && isMapMode);
        activity.mapTypeTerrainItem.setVisible(canvas && isMapMode);
    }
}
