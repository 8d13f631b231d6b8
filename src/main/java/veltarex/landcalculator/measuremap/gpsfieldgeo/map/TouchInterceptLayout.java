package veltarex.landcalculator.measuremap.gpsfieldgeo.map;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import veltarex.landcalculator.measuremap.gpsfieldgeo.GoogleMapView;

import maptouch.MapTouchListener;

/**
 * A FrameLayout that lets a map view handle touch events before its children
 */
public final class TouchInterceptLayout extends FrameLayout {

    // A listener interface that can be set to receive touch event callbacks
    public interface TouchEventListener {

    }

    // Keep track of a touch event listener
    public TouchEventListener touchListener;

    // Pass the context to the superconstructor
    public TouchInterceptLayout(FragmentActivity context) {
        super(context);
    }

    // Dispatch touch events
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            final GoogleMapView mapView = ((MapTouchListener) touchListener).mapView;
            final boolean dispatch = mapView.hostFragment.handleTouches ? mapView.handleTouchEvent(event) : mapView.gestureDetector.onTouchEvent(event);
            if (dispatch) {
                return true;
            }
        }

        // Pass the touch event down to the view hierarchy
        return super.dispatchTouchEvent(event);
    }

    // Handle the touch event
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Call super
        return super.onTouchEvent(event);
    }

    // Set a touch event listener
    public void setOnTouchEventListener(TouchEventListener listener) {
        touchListener = listener;
    }

}
