/*
 * Converts between screen points and LatLng and reports the visible area; screen points travel as
 * handles rather than values.
 */
package maps.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.VisibleArea;
import wrapper.RemoteHandle;
import wrapper.ValueHandle;

public interface ProjectionDelegate extends IInterface {
    LatLng fromScreenLocation(ValueHandle point);

    VisibleArea getVisibleRegion();

    RemoteHandle toScreenLocation(LatLng latLng);
}
