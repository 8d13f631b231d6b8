/*
 * A custom View stacked over a Google map that draws the host fragment's measurement layers on its
 * canvas, sends touches either to point editing on the current layer or to gesture detectors, and
 * shows stored areas from ObjectBox that fall in the visible region. setFragment must run first.
 * It wires the detectors, asks the map fragment for the map asynchronously, installs the container
 * touch listener and creates the location client. onMapReady then stores the map in a static field
 * shared with PointsFigure, registers the camera listeners and places the camera. Each camera-idle
 * event starts loadAreasInView, which queries on a worker thread and posts showArea back to the
 * main thread. loadedDataMap caches parsed areas by data_id, while visibleAreaDataMap holds the
 * ones drawn on the map now.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;

import veltarex.landcalculator.measuremap.gpsfieldgeo.map.GoogleMapMySupportFragment;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData_;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.LayerManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Point;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.PointsFigure;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import com.google.android.gms.maps.Projection;

import app.canvas.CanvasFragment;

import app.geo.AreaUtils;
import app.geo.DensityUtils;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.android.gms.location.FusedLocationProviderClient;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.model.VisibleRegion;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.location.LocationServices;

import io.objectbox.Box;

import maptouch.MapTouchListener;

import storage.ObjectBoxStore;

@SuppressLint("MissingPermission")
public class GoogleMapView extends View implements OnMapReadyCallback, LocationListener {
    /**
     * Static so that setGesturesEnabled can reach it without an instance; onMapReady also copies
     * it into PointsFigure.map. It stays null until onMapReady runs, which is why several methods
     * return early on null.
     */
    public static GoogleMap googleMap;
    /**
     * While true, the camera-idle, camera-move and map-loaded listeners return at once, so they
     * neither redraw nor load areas.
     */
    public static Boolean temp = Boolean.FALSE;
    /**
     * Camera target that getDeviceLocation uses when the last-location task fails.
     */
    public final LatLng defaultLatLng;
    public Box<AreaData> areaDataBox;
    public Context context;
    /**
     * Keeps every area shown so far, keyed by data_id, so loadAreasInView can reuse parsed
     * geometry instead of calling loadFromJson again. Only removeArea takes entries out.
     */
    public HashMap<String, AreaData> loadedDataMap = new HashMap<>();
    /**
     * Previous touch position. ACTION_MOVE measures the drag from here and updates it only after a
     * move of at least 4 px.
     */
    public float lastTouchX;
    public float lastTouchY;
    public Paint paint;
    /**
     * Circle around the finger during a drag. ACTION_UP resets it, and onDraw strokes it with
     * paint.
     */
    public Path path;
    public boolean hasLocationPermission;
    /**
     * Areas whose layers are drawn on the map now, keyed by data_id. showArea checks it to skip
     * areas already shown.
     */
    public HashMap<String, AreaData> visibleAreaDataMap = new HashMap<>();
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public MapLocationCallback locationCallback;
    public GoogleMapMySupportFragment mapSupportFragment;
    public CanvasFragment hostFragment;
    public FusedLocationProviderClient fusedLocationClient;
    public Location lastLocation;
    /**
     * Passed to every layer's draw. No code here changes it from identity.
     */
    public Matrix transformMatrix = new Matrix();
    /**
     * onLongPress uses it to turn a screen touch into map coordinates.
     */
    public Matrix inverseMatrix = new Matrix();

    public GoogleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultLatLng = new LatLng(-33.8523341, 151.2106085);

        this.context = context;
        paint = new Paint();
        path = new Path();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeWidth(4f);

        // Skipped in the layout editor, so areaDataBox stays null there.
        if (!isInEditMode()) {
            areaDataBox = ObjectBoxStore.boxStore.boxFor(AreaData.class);
        }
    }

    /**
     * Turns scroll, zoom and rotate gestures on the shared map on or off together. It dereferences
     * googleMap, so it needs onMapReady to have run.
     */
    public static void setGesturesEnabled(boolean enabled) {
        googleMap.getUiSettings().setScrollGesturesEnabled(enabled);
        googleMap.getUiSettings().setZoomGesturesEnabled(enabled);
        googleMap.getUiSettings().setRotateGesturesEnabled(enabled);
    }

    @Override
    public final void onLocationChanged(Location location) {
        Log.d("GoogleMapView", "current location: " + location.getLatitude() + "," + location.getLongitude());
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }

    @Override
    public final void onMapReady(GoogleMap map) {
        googleMap = map;
        PointsFigure.map = googleMap;

        // The system density turns the 75 dp top padding into pixels; at density 3 that is 225 px,
        // which keeps the map's own controls below the overlay.
        float density = Resources.getSystem().getDisplayMetrics().density;
        map.setPadding(0, (int) (75 * density), 0, 0);

        // Register Listeners
        GoogleMap.OnCameraIdleListener idleListener = new GoogleMap.OnCameraIdleListener() {
            public final void onCameraIdle() {
                if (temp) return;

                // At zoom below 18, every stored area is hidden and the visible set is cleared, so
                // loadAreasInView shows areas from scratch. At 18 or above, shown areas stay and
                // only new ones are added.
                float zoom = googleMap.getCameraPosition().zoom;
                Log.d("GoogleMapView FragmentGoogleMap ZoomLog ", "IdleListener: " + zoom);

                if (zoom < 18f) {
                    for (AreaData area : visibleAreaDataMap.values()) {
                        for (LayerManager layer : area.layers) {
                            layer.hide();
                        }
                    }
                    visibleAreaDataMap.clear();
                }

                invalidate();
                loadAreasInView();
            }
        };
        map.setOnCameraIdleListener(idleListener);

        GoogleMap.OnCameraMoveListener moveListener = new GoogleMap.OnCameraMoveListener() {
            @Override
            public final void onCameraMove() {
                if (temp) return;
                invalidate();
            }
        };
        map.setOnCameraMoveListener(moveListener);

        // The map type comes from preferences, and is hybrid when none is saved.
        map.setMapType(MyApplication.preferences.getInt("map_type", GoogleMap.MAP_TYPE_HYBRID));
        GoogleMap.OnMapLoadedCallback loadedListener = new GoogleMap.OnMapLoadedCallback() {
            @Override
            public final void onMapLoaded() {
                if (temp) return;
                invalidate();
            }
        };
        googleMap.setOnMapLoadedCallback(loadedListener);

        // Prompt the user for permission.
        getLocationPermission();

        // Turn on the My Location layer and the related control on the map.
        updateMyLocationLayer();

        // The camera target is picked in this order: the current area's stored position, then the
        // fragment's last position (with a marker), then the device location. A stored position of
        // exactly 0,0 counts as unset.
        LatLng latLng = null;
        if (hostFragment.currentArea != null) {
            if (hostFragment.currentArea.latitude != 0.0 || hostFragment.currentArea.longitude != 0.0) {
                latLng = new LatLng(hostFragment.currentArea.latitude, hostFragment.currentArea.longitude);
            }
        }

        if (latLng != null) {
            // With three or more layers, the first layer fits the camera to itself; otherwise the
            // camera animates to the area's saved zoom.
            if (hostFragment.currentArea.layers.size() >= 3) {
                hostFragment.currentArea.layers.get(0).zoomToFit(false);
            } else {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, hostFragment.currentArea.map_zoom));
            }
        } else if (hostFragment.lastLatLng != null) {
            LatLng lastLatLng = hostFragment.lastLatLng;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title("");
            markerOptions.position(lastLatLng);
            googleMap.addMarker(markerOptions);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 18f));
        } else {
            // This moves the camera only if permission was already granted when
            // getLocationPermission ran just above.
            getDeviceLocation();
        }
        invalidate();
    }    // ******************** Drawing Handlers ********************

    /**
     * Adds a GPS fix to the current layer as a new point and shows its coordinates. Point gets
     * float latitude and longitude, while latlang keeps the full double values.
     */
    public final void addLocationPoint(Location location) {
        Point newPoint = new Point((float) location.getLatitude(), (float) location.getLongitude());
        newPoint.latlang = new LatLng(location.getLatitude(), location.getLongitude());
        hostFragment.currentLayer.currentPointsList.add(newPoint);
        hostFragment.pointLatLngText.setText(newPoint.latlang + "");
        invalidate();
    }

    /**
     * Returns at once for an area already visible. The area being edited is marked visible, but
     * its polygons are not added to the map here.
     */
    public final void showArea(AreaData area) {
        if (visibleAreaDataMap.containsKey(area.data_id)) return;

        if (!loadedDataMap.containsKey(area.data_id)) loadedDataMap.put(area.data_id, area);

        if (area != hostFragment.currentArea) {
            for (PointsFigure layer : area.layers) {
                layer.isVisible = true;
                layer.drawPolygonOnMap(googleMap);
            }
        }
        visibleAreaDataMap.put(area.data_id, area);

    }

    /**
     * Map gestures are turned off while a marker point is selected, so dragging the point does not
     * pan the map. In measureState 2 it returns false without any further processing.
     */
    public final boolean handleTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (googleMap == null) return false;

        setGesturesEnabled(hostFragment.currentLayer.markerButton.selectedPoint == null);

        if (hostFragment.measureState == 2) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        int screenWidth = hostFragment.screenWidth;
        float spacing = AreaUtils.dpToPx(context, 48f);
        float buttonSize = AreaUtils.dpToPx(context, 46f);
        int measuredHeight = hostFragment.buttonsLayout.getMeasuredHeight();
        int measuredWidth = hostFragment.controlsLayout.getMeasuredWidth();
        int measuredHeight2 = hostFragment.controlsLayout.getMeasuredHeight();

        // Touches over the overlay controls are dispatched normally
        if (DensityUtils.isInside(event, 0.0f, measuredWidth, screenWidth, measuredHeight2))
            return super.dispatchTouchEvent(event);
        if (DensityUtils.isInside(event, hostFragment.screenWidth - buttonSize, 0.0f, buttonSize, measuredHeight))
            return super.dispatchTouchEvent(event);

        // Layer editing gets the first try. On down it selects a point or, once past line
        // creation, switches to another layer whose polygon holds the touch. On move it drags the
        // selected point, and on up it commits it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();
                lastTouchX = touchX;
                lastTouchY = touchY;

                // Check if a point is selected
                handled = hostFragment.currentLayer.onTouchDown(touchX, touchY);

                if (!handled) {
                    if (hostFragment.currentLayer.isPastLineCreation()) {
                        if (!hostFragment.currentLayer.isScreenPointOnPolygon(touchX, touchY)) {
                            for (int i = 0; i < hostFragment.layers.size(); i++) {
                                if (hostFragment.layers.get(i).isScreenPointOnPolygon(touchX, touchY)) {
                                    hostFragment.selectLayer(i);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                float distanceX = touchX - lastTouchX;
                float distanceY = touchY - lastTouchY;
                // Only drag if we moved at least 4 pixels
                if (Math.abs(distanceX) >= 4.0f || Math.abs(distanceY) >= 4.0f) {
                    // Move seleected point
                    handled = hostFragment.currentLayer.onDragMarker(distanceX, distanceY);
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    path.reset();
                    path.addCircle(lastTouchX, lastTouchY, 30f, Path.Direction.CW);
                }
                break;
            case MotionEvent.ACTION_UP:
                touchX = event.getX();
                touchY = event.getY();
                path.reset();
                // ACTION_CANCEL and any other action leave handled false and fall through to the
                // detectors.
                handled = hostFragment.currentLayer.commitPointUpdate();
        }

        PointsFigure.ForceCalculation = true;

        if (handled) {
            invalidate();
            return handled;
        }

        // The scale detector's result is ignored; only the gesture detector can claim the event
        // here.
        this.scaleDetector.onTouchEvent(event);
        handled = this.gestureDetector.onTouchEvent(event);
        if (handled) {
            invalidate();
            return handled;
        }

        PointsFigure.ForceCalculation = true;
        // Events that neither layer editing nor the detectors claim go to the view's own dispatch.
        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("LongLogTag")
    public final void loadAreasInView() {
        // Projection, bounds and zoom are read before the worker thread starts, because GoogleMap
        // calls must be made on the main thread.
        Projection projection = googleMap.getProjection();
        VisibleRegion region;
        region = projection.getVisibleRegion();
        LatLngBounds visibleRegion = region.latLngBounds;
        float originalZoom = googleMap.getCameraPosition().zoom;

        new Thread(() -> {

            // Areas outside the new bounds are dropped from the visible set and hidden on the main
            // thread. They stay in loadedDataMap for reuse.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (AreaData area : loadedDataMap.values()) {
                    if (!area.intersectsBounds(visibleRegion)) {
                        if (visibleAreaDataMap.containsKey(area.data_id)) {
                            visibleAreaDataMap.remove(area.data_id);
                            if (area.layers != null)
                                for (LayerManager layer : area.layers) {
                                    layer.hide();
                                }
                        }
                    }
                }
            });

            Log.d("GoogleMapView", "handleAllDataVisibility: loadedDataList: " + loadedDataMap.size() + " visibleAreaDataMap: " + visibleAreaDataMap.size());
            // Below zoom 15 this list is empty, so the pass only hides areas.
            List<AreaData> visibleDataList_LoadedFromLocalStorage = queryPolygonsBasedOnZoom(visibleRegion, originalZoom);
            Log.d("GoogleMapView", "handleAllDataVisibility: visibleDataList_LoadedFromLocalStorage: " + visibleDataList_LoadedFromLocalStorage.size());
            for (AreaData area : visibleDataList_LoadedFromLocalStorage) {
                // Areas in canvas mode are never shown on the map.
                if (area.drawing_mode.equalsIgnoreCase("canvas_mode")) {
                    continue;
                }
                // A new area is parsed from JSON and given bounds on the worker thread. An area
                // already loaded is swapped for the cached instance, so the identity check in
                // showArea against currentArea compares the same objects.
                if (!loadedDataMap.containsKey(area.data_id)) {
                    area.loadFromJson(context, null, null, true);
                    area.createBounds();
                } else {
                    area = loadedDataMap.get(area.data_id);
                }
                AreaData finalArea = area;
                // showArea runs on the main thread and ignores areas that are already visible.
                new Handler(Looper.getMainLooper()).post(() -> showArea(finalArea));
            }
        }).start();
    }

    /**
     * Removes the area from both maps, so a later loadAreasInView parses it again, and then hides
     * its layers. Any exception is only logged.
     */
    public final void removeArea(AreaData area) {
        try {
            visibleAreaDataMap.remove(area.data_id);
            loadedDataMap.remove(area.data_id);
            if (area.layers != null)
                for (LayerManager layer : area.layers) {
                    layer.hide();
                }
        } catch (Exception e) {
            Log.d("GoogleMapView", "removeFromVisibleList: " + e.getLocalizedMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private List<AreaData> queryPolygonsBasedOnZoom(LatLngBounds visibleRegion, float zoom) {
        int max = (int) zoom * 25;
        Log.d("GoogleMapView", "queryPolygonsBasedOnZoom: max:" + max);
        List<AreaData> areaDataList;
        if (zoom < 15) {
            return new ArrayList<>();
        }
        // Two groups of conditions are joined by or. The first tests whether an area's bounds lie
        // inside the visible region; the second tests whether they overlap it.
        QueryBuilder<AreaData> q = areaDataBox.query();
        q.less(AreaData_.north, visibleRegion.northeast.latitude);
        q.and();
        q.greater(AreaData_.south, visibleRegion.southwest.latitude);
        q.and();
        q.less(AreaData_.east, visibleRegion.northeast.longitude);
        q.and();
        q.greater(AreaData_.west, visibleRegion.southwest.longitude);
        q.or();
        q.greater(AreaData_.north, visibleRegion.southwest.latitude);
        q.and();
        q.less(AreaData_.south, visibleRegion.northeast.latitude);
        q.and();
        q.greater(AreaData_.east, visibleRegion.southwest.longitude);
        q.and();
        q.less(AreaData_.west, visibleRegion.northeast.longitude);
        Query<AreaData> build = q.build();
        // Returns at most max results, starting at offset 0.
        areaDataList = build.find(0, max);
        return areaDataList;
    }

    @SuppressWarnings("unchecked")
    public void getDeviceLocation() {
        try {
            if (hasLocationPermission) {
                // Request the device location through the fused location client
                fusedLocationClient.getLastLocation().addOnCompleteListener(hostFragment.getActivity(), (Task<Location> task) -> {
                    if (task.isSuccessful()) {
                        lastLocation = task.getResult();
                        if (lastLocation != null) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 19f));
                        }
                    } else {
                        Log.d("GoogleMapView", "Current location is null. Using defaults.");
                        Toast.makeText(context, "nt location is null. Usi", Toast.LENGTH_SHORT).show();
                        Log.e("GoogleMapView", "Exception: %s", task.getException());
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 19f));
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    }
                    invalidate();
                });
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    /**
     * Keeps the my-location dot and button in line with hasLocationPermission, and clears
     * lastLocation when permission is missing.
     */
    public final void updateMyLocationLayer() {
        if (googleMap == null) return;
        try {
            if (hasLocationPermission) {
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            } else {
                googleMap.setMyLocationEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                lastLocation = null;
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (hostFragment == null) return;

        if (googleMap == null) return;

        hostFragment.updateToolbarState();

        if (hostFragment.layersVisible) {
            for (LayerManager layer : hostFragment.layers)
                if (layer != hostFragment.currentLayer)
                    layer.draw(canvas, transformMatrix, googleMap, hostFragment.finished);
        } else {
            for (LayerManager layer : hostFragment.layers) {
                layer.hide();
            }
        }

        if (hostFragment.currentLayer != null)
            hostFragment.currentLayer.draw(canvas, transformMatrix, googleMap, hostFragment.finished);

        canvas.drawPath(path, paint);

        hostFragment.updateResultViews();
    }

    /**
     * Must run before the map is ready. getMapAsync later calls onMapReady on this view, and the
     * map container's touches go through MapTouchListener. setWillNotDraw(false) keeps onDraw
     * being called.
     */
    public void setFragment(CanvasFragment hostFragment) {
        this.hostFragment = hostFragment;

        setWillNotDraw(false);
        locationCallback = new MapLocationCallback(this);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        GoogleMapMySupportFragment mapFragment = (GoogleMapMySupportFragment) this.hostFragment.getChildFragmentManager().findFragmentById(R.id.map);
        mapSupportFragment = mapFragment;
        mapFragment.getMapAsync(this);

        mapSupportFragment.mapContainer.setOnTouchEventListener(new MapTouchListener(this));

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(hostFragment.getActivity());
    }

    /**
     * Also turns off scrolling, through setGesturesEnabled.
     */
    public void setRelocateVisibility(boolean visible) {
        if (googleMap == null) return;
        googleMap.getUiSettings().setMyLocationButtonEnabled(visible);
        googleMap.getUiSettings().setMapToolbarEnabled(visible);
        googleMap.getUiSettings().setZoomGesturesEnabled(visible);
        googleMap.getUiSettings().setRotateGesturesEnabled(visible);

        setGesturesEnabled(visible);
    }

    /**
     * When permission still has to be requested, hasLocationPermission stays false here. So
     * updateMyLocationLayer and getDeviceLocation in onMapReady behave as if there were no
     * permission.
     */
    private void getLocationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(hostFragment.getActivity().getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            hasLocationPermission = true;
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(hostFragment.getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Stops the updates tied to locationCallback. It is skipped if setFragment never created the
     * client.
     */
    public final void unregisterEventListener() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(this.locationCallback);
        }
    }

    /**
     * onScaleBegin returns false, so the detector never tracks a pinch and onScale is not reached.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            return false;
        }
    }

    @SuppressLint("SuspiciousIndentation")
    public final class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
        /**
         * The marker from the last long press; the next long press replaces it.
         */
        public Marker selectedMarker;
        /**
         * Returned from onDoubleTapEvent, so the rest of a double-tap sequence is claimed only if
         * the current layer handled the double tap.
         */
        public boolean doubleTapActive = false;

        @Override
        public final boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public final void onShowPress(MotionEvent e) {

        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            if (hostFragment.finished) return false;

            float x = event.getX();
            float y = event.getY();

            hostFragment.setCurrentArea(0, null);
            for (AreaData area : visibleAreaDataMap.values()) {
                for (int i = 0; i < area.layers.size(); i++) {
                    LayerManager layer = area.layers.get(i);
                    if (layer.isScreenPointOnPolygon(x, y)) {
                        Log.d("Checking Touch", "selected has id: " + area.data_id);
                        hostFragment.setCurrentArea(i, area);
                        invalidate();
                        return true;
                    }
                }
            }
            invalidate();

            return false;
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Claims scrolls only after finishing, and only while a point is selected.
            return hostFragment.finished && (hostFragment.currentLayer.markerButton.selectedPoint != null);
        }

        @Override
        public final void onLongPress(MotionEvent event) {
            if (googleMap != null && !hostFragment.finished) {
                Point point = AreaUtils.screenToMapPoint(event.getX(), event.getY(), inverseMatrix, googleMap);

                if (selectedMarker != null) {
                    selectedMarker.remove();
                }
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.title(point.latlang + " ");
                markerOptions.position(point.latlang);
                Marker marker = googleMap.addMarker(markerOptions);

                selectedMarker = marker;
                marker.setDraggable(true);
                googleMap.getUiSettings().setRotateGesturesEnabled(true);
            }
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // After finishing, a fling turns map gestures off and is claimed.
            if (hostFragment.finished) {
                setGesturesEnabled(false);
                return true;
            }
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {
            // Confirmed single taps go to the current layer only after finishing. It always
            // returns false, so the tap is never claimed.
            if (hostFragment.finished) {
                hostFragment.currentLayer.handleSingleTap(event.getX(), event.getY());
                invalidate();
            }
            return false;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent event) {
            // After finishing, whether the layer handled the double tap sets doubleTapActive, and
            // map gestures are turned off.
            if (hostFragment.finished) {
                doubleTapActive = hostFragment.currentLayer.handleDoubleTap(event.getX(), event.getY());
                invalidate();
                setGesturesEnabled(false);
                return true;
            }
            return false;
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent e) {
            return doubleTapActive;
        }
    }
}
