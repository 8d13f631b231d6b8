/*
 * Callback interface that passes a clicked View to its implementer.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.customs;

import android.view.View;

public interface ViewClickListener {

    void onViewClicked(View v);
}
