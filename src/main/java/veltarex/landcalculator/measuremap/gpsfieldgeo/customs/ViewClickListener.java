package veltarex.landcalculator.measuremap.gpsfieldgeo.customs;

import android.view.View;

public interface ViewClickListener {

    void onClick2(View v);
}
