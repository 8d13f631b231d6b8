/*
 * Callback that receives the Search place a user tapped in a list.
 */
package app.adapters;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Search;

public interface PlaceClickListener {
    void onPlaceClick(Search place);
}
