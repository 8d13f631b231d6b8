/*
 * Map snapshot callback that handles a ready map image. It runs the image through CanvasFragment's
 * composer and has the fragment export the result as a PDF for the area given at construction.
 */
package app.canvas;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

/**
 * Passes the composed map bitmap to the fragment together with the area.
 */
public final class SaveBitmapCallback implements GoogleMap.SnapshotReadyCallback {
    public final CanvasFragment fragment;
    public final AreaData area;

    public SaveBitmapCallback(CanvasFragment fragment, AreaData area) {
        this.fragment = fragment;
        this.area = area;
    }

    @Override // BitmapCallback
    public final void onSnapshotReady(Bitmap bitmap) {
        // Composing first means the PDF gets the composed image rather than the raw map snapshot.
        Bitmap composed = CanvasFragment.composeMapImage(fragment, bitmap);
        fragment.exportPdf(area, composed);
    }
}
