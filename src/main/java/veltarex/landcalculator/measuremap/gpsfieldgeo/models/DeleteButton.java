package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.Context;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;

public class DeleteButton extends CanvasButton {


    public DeleteButton(Context activity) {
        super(activity.getResources().getDrawable(R.drawable.delete), 30, 30);
    }


    public void alignToMarker(MarkerButton markerButton) {

        if (!markerButton.isVisible) {
            isVisible = false;
            return;
        }

        x = markerButton.x + markerButton.halfWidth * 2;
        y = markerButton.y;
        isVisible = true;
    }


}
