/*
 * Map fragment that places the SupportMapFragment's own view inside a TouchInterceptLayout. The
 * wrapper goes to the framework as the fragment's view, while getView gives callers the inner map
 * layout instead.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class GoogleMapMySupportFragment extends SupportMapFragment
{
    public TouchInterceptLayout mapContainer;
    public FrameLayout rootLayout;
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        // Get the default MapView
        rootLayout = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);

        // Wrap it in a layout that intercepts touch events
        mapContainer=new TouchInterceptLayout(getActivity());
        // The map layout becomes the only child of the wrapper, so touches reach the map through
        // the wrapper first.
        mapContainer.addView(rootLayout);
        return mapContainer;
    }

    @Override
    public View getView()
    {
        // This is the inner map layout, not the wrapper from onCreateView, and it is null until
        // onCreateView has run.
        return rootLayout;
    }
}
