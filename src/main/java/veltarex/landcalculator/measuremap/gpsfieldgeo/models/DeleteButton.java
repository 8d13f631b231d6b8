/*
 * A 30 dp button drawn from the delete drawable with the white word "Delete" centered on it,
 * placed just right of a MarkerButton and shown or hidden along with it.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;

public class DeleteButton extends CanvasButton {


    public DeleteButton(Context activity) {
        super(activity.getResources().getDrawable(R.drawable.delete), 30, 30);
        // the disc alone does not say what it does: the button carries its word
        Paint word = new Paint(Paint.ANTI_ALIAS_FLAG);
        word.setColor(Color.WHITE);
        word.setTextAlign(Paint.Align.CENTER);
        // The text scales with the button: a bitmap 80 pixels wide gives a size of 20.
        word.setTextSize(width / 4);
        // Adding a third of the text size to the center lowers the baseline so the word sits
        // roughly centered vertically.
        new Canvas(bitmap).drawText("Delete", halfWidth, halfHeight + word.getTextSize() / 3, word);
    }


    public void alignToMarker(MarkerButton markerButton) {

        if (!markerButton.isVisible) {
            isVisible = false;
            return;
        }

        // halfWidth * 2 is the marker's width, so the button sits flush right of the marker with
        // the same top edge.
        x = markerButton.x + markerButton.halfWidth * 2;
        y = markerButton.y;
        isVisible = true;
    }


}
