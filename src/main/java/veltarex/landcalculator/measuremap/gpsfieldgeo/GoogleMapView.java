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

import cb.MapLocationCallback;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import veltarex.landcalculator.measuremap.gpsfieldgeo.map.GoogleMapMySupportFragment;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData_;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.LayerManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Point;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.PointsFigure;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import g.n_2;

import app.canvas.CanvasFragment;

import app.geo.CommonUtils;
import app.geo.DensityUtils;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import o6.e_2;

import p6.a_2;
import p6.c_2;
import p6.h_2;
import p6.k_2;
import p6.l_2;

import q8.b_2;

import r6.i_2;
import r6.q;

import v2.x_2;

import x5.j;
import x5.r_2;

import z7.s0_2;

@SuppressLint("MissingPermission")
public class GoogleMapView extends View implements c_2, LocationListener {
    public static a_2 googleMap;
    public static Boolean temp = Boolean.FALSE;
    public final LatLng defaultLatLng;
    public lb.a_2<AreaData> areaDataBox;
    public Context context;
    public HashMap<Long, AreaData> loadedDataMap = new HashMap<>();
    public float lastTouchX;
    public float lastTouchY;
    public Paint paint;
    public Path path;
    public boolean hasLocationPermission;
    public HashMap<Long, AreaData> visibleAreaDataMap = new HashMap<>();
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public MapLocationCallback touchHandler;
    public GoogleMapMySupportFragment mapSupportFragment;
    public CanvasFragment hostFragment;
    public e_2 fusedLocationClient;
    public Location lastLocation;
    public Matrix transformMatrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();

    public GoogleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new i_2();
        this.defaultLatLng = new LatLng(-33.8523341, 151.2106085);
        new HashMap<>();
        new CancellationTokenSource();

        this.context = context;
        paint = new Paint();
        path = new Path();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeWidth(4f);

        if (!isInEditMode()) {
            areaDataBox = b_2.a.e(AreaData.class);
        }
    }

    public static void setGesturesEnabled(boolean z) {
        try {
            ((q6.e_2) googleMap.g().b).d0(z);
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }
        try {
            ((q6.e_2) googleMap.g().b).l(z);
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }
        try {
            ((q6.e_2) googleMap.g().b).a0(z);
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }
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
    public final void a(a_2 map) {
        googleMap = map;
        PointsFigure.map = googleMap;

        float density = Resources.getSystem().getDisplayMetrics().density;
        try {
            map.a.d((int) (75 * density));
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }

        // Register Listeners
        a_2.b_2 idleListener = new a_2.b_2() {
            public final void onCameraIdle() {
                if (temp) return;

                float zoom = googleMap.e().b;
                Log.d("GoogleMapView FragmentGoogleMap ZoomLog ", "IdleListener: " + zoom);

                if (zoom < 18f) {
                    for (AreaData area : visibleAreaDataMap.values()) {
                        for (LayerManager layer : area.layers) {
                            layer.removeFromMap();
                        }
                    }
                    visibleAreaDataMap.clear();
                }

                invalidate();
                loadAreasInView();
            }
        };
        try {
            map.a.t0(new l_2(idleListener));
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }

        a_2.c_2 moveListener = new a_2.c_2() {
            @Override
            public final void onCameraMove() {
                if (temp) return;
                invalidate();
            }
        };
        try {
            map.a.g(new k_2(moveListener));
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }

        map.i(MyApplication.preferences.getInt("map_type", 4));
        a_2.a_3 loadedListener = new a_2.a_3() {
            @Override
            public final void onMapLoaded() {
                if (temp) return;
                invalidate();
            }
        };
        try {
            googleMap.a.T(new p6.i_2(loadedListener));
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }

        // Prompt the user for permission.
        getLocationPermission();

        // Turn on the My Location layer and the related control on the map.
        updateMyLocationLayer();

        LatLng latLng = null;
        if (hostFragment.currentArea != null) {
            if (hostFragment.currentArea.latitude != 0.0 || hostFragment.currentArea.longitude != 0.0) {
                latLng = new LatLng(hostFragment.currentArea.latitude, hostFragment.currentArea.longitude);
            }
        }

        if (latLng != null) {
            if (hostFragment.currentArea.layers.size() >= 3) {
                hostFragment.currentArea.layers.get(0).moveCameraToLayer(false);
            } else {
                googleMap.d(b_2.D(latLng, hostFragment.currentArea.map_zoom));
            }
        } else if (hostFragment.lastLatLng != null) {
            LatLng lastLatLng = hostFragment.lastLatLng;
            r6.f markerOptions = new r6.f();
            markerOptions.b = "";
            markerOptions.o(lastLatLng);
            googleMap.a(markerOptions);
            googleMap.d(b_2.D(lastLatLng, 18f));
        } else {
            getDeviceLocation();
        }
        invalidate();
    }    // ******************** Drawing Handlers ********************

    public final void addLocationPoint(Location location) {
        Point newPoint = new Point((float) location.getLatitude(), (float) location.getLongitude());
        newPoint.latlang = new LatLng(location.getLatitude(), location.getLongitude());
        hostFragment.currentLayer.currentPointsList.add(newPoint);
        hostFragment.currentLayer.currentPointsList.indexOf(newPoint);
        hostFragment.pointLatLngText.setText(newPoint.latlang + "");
        invalidate();
    }

    public final void showArea(AreaData area) {
        if (visibleAreaDataMap.containsKey(area.data_id)) return;

        if (!loadedDataMap.containsKey(area.data_id)) loadedDataMap.put(area.data_id, area);

        if (area != hostFragment.currentArea) {
            a_2 map = googleMap;
            for (PointsFigure layer : area.layers) {
                layer.isVisible = true;
                layer.addToMap(map);
            }
        }
        visibleAreaDataMap.put(area.data_id, area);

    }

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
        float spacing = CommonUtils.dpToPx(context, 48f);
        float buttonSize = CommonUtils.dpToPx(context, 46f);
        int measuredHeight = hostFragment.buttonsLayout.getMeasuredHeight();
        int measuredWidth = hostFragment.controlsLayout.getMeasuredWidth();
        int measuredHeight2 = hostFragment.controlsLayout.getMeasuredHeight();

        // Touches over the overlay controls are dispatched normally
        if (DensityUtils.isInside(event, 0.0f, measuredWidth, screenWidth, measuredHeight2))
            return super.dispatchTouchEvent(event);
        if (DensityUtils.isInside(event, hostFragment.screenWidth - buttonSize, 0.0f, buttonSize, measuredHeight))
            return super.dispatchTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();
                lastTouchX = touchX;
                lastTouchY = touchY;

                // Check if a point is selected
                handled = hostFragment.currentLayer.onTouchDown(touchX, touchY);

                if (!handled) {
                    if (hostFragment.currentLayer.isComplete()) {
                        if (!hostFragment.currentLayer.containsPoint(touchX, touchY)) {
                            for (int i = 0; i < hostFragment.layers.size(); i++) {
                                if (hostFragment.layers.get(i).containsPoint(touchX, touchY)) {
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
                    handled = hostFragment.currentLayer.onTouchMove(distanceX, distanceY);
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
                handled = hostFragment.currentLayer.onTouchUp();
        }

        PointsFigure.ForceCalculation = true;

        if (handled) {
            invalidate();
            return handled;
        }

        this.scaleDetector.onTouchEvent(event);
        handled = this.gestureDetector.onTouchEvent(event);
        if (handled) {
            invalidate();
            return handled;
        }

        PointsFigure.ForceCalculation = true;
        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("LongLogTag")
    public final void loadAreasInView() {
        n_2 projection = googleMap.f();
        q region;
        try {
            region = ((q6.d_2) projection.a).A();
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }
        LatLngBounds visibleRegion = region.e;
        float originalZoom = googleMap.e().b;

        new Thread(() -> {

            new Handler(Looper.getMainLooper()).post(() -> {
                for (AreaData area : loadedDataMap.values()) {
                    if (!area.intersectsBounds(visibleRegion)) {
                        if (visibleAreaDataMap.containsKey(area.data_id)) {
                            visibleAreaDataMap.remove(area.data_id);
                            if (area.layers != null)
                                for (LayerManager layer : area.layers) {
                                    layer.removeFromMap();
                                }
                        }
                    }
                }
            });

            Log.d("GoogleMapView", "handleAllDataVisibility: loadedDataList: " + loadedDataMap.size() + " visibleAreaDataMap: " + visibleAreaDataMap.size());
            List<AreaData> visibleDataList_LoadedFromLocalStorage = queryPolygonsBasedOnZoom(visibleRegion, originalZoom);
            Log.d("GoogleMapView", "handleAllDataVisibility: visibleDataList_LoadedFromLocalStorage: " + visibleDataList_LoadedFromLocalStorage.size());
            for (AreaData area : visibleDataList_LoadedFromLocalStorage) {
                if (area.drawing_mode.equalsIgnoreCase("canvas_mode")) {
                    continue;
                }
                if (!loadedDataMap.containsKey(area.data_id)) {
                    area.loadFromJson(context, null, null, true);
                    area.createBounds();
                } else {
                    area = loadedDataMap.get(area.data_id);
                }
                AreaData finalArea = area;
                new Handler(Looper.getMainLooper()).post(() -> showArea(finalArea));
            }
        }).start();
    }

    public final void removeArea(AreaData area) {
        try {
            visibleAreaDataMap.remove(area.data_id);
            loadedDataMap.remove(area.data_id);
            if (area.layers != null)
                for (LayerManager layer : area.layers) {
                    layer.removeFromMap();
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
        QueryBuilder<AreaData> q = areaDataBox.g();
        q.j(AreaData_.north, visibleRegion.b.a);
        q.c(2);
        q.h(AreaData_.south, visibleRegion.a.a);
        q.c(2);
        q.j(AreaData_.east, visibleRegion.b.b);
        q.c(2);
        q.h(AreaData_.west, visibleRegion.a.b);
        q.c(3);
        q.h(AreaData_.north, visibleRegion.a.a);
        q.c(2);
        q.j(AreaData_.south, visibleRegion.b.a);
        q.c(2);
        q.h(AreaData_.east, visibleRegion.a.b);
        q.c(2);
        q.j(AreaData_.west, visibleRegion.b.b);
        Query<AreaData> build = q.a();
        if (build.d != null) {
            throw new UnsupportedOperationException("Does not work with a sorting comparator. Only find() supports sorting with a comparator.");
        }
        areaDataList = (List<AreaData>) build.d(new ob.b_2(build, (long) max));
        return areaDataList;
    }

    @SuppressWarnings("unchecked")
    public void getDeviceLocation() {
        try {
            if (hasLocationPermission) {
                // Request the device location through the fused location client
                r_2.a_2 locationCall = new r_2.a_2<>();
                locationCall.a = new a2.q(fusedLocationClient, 7);
                locationCall.d = 2414;
                fusedLocationClient.doRead(locationCall.a()).addOnCompleteListener(hostFragment.getActivity(), (OnCompleteListener<Location>) (Task<Location> task) -> {
                    if (task.isSuccessful()) {
                        lastLocation = task.getResult();
                        if (lastLocation != null) {
                            googleMap.h(b_2.D(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 19f));
                        }
                    } else {
                        Log.d("GoogleMapView", "Current location is null. Using defaults.");
                        Toast.makeText(context, "nt location is null. Usi", Toast.LENGTH_SHORT).show();
                        Log.e("GoogleMapView", "Exception: %s", task.getException());
                        googleMap.h(b_2.D(defaultLatLng, 19f));
                        googleMap.g().c(false);
                    }
                    invalidate();
                });
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    public final void updateMyLocationLayer() {
        if (googleMap == null) return;
        try {
            if (hasLocationPermission) {
                try {
                    googleMap.a.w0(true);
                } catch (RemoteException e) {
                    throw new y1.c_2(e);
                }
                googleMap.g().c(true);
            } else {
                try {
                    googleMap.a.w0(false);
                } catch (RemoteException e) {
                    throw new y1.c_2(e);
                }
                googleMap.g().c(false);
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
                layer.removeFromMap();
            }
        }

        if (hostFragment.currentLayer != null)
            hostFragment.currentLayer.draw(canvas, transformMatrix, googleMap, hostFragment.finished);

        canvas.drawPath(path, paint);

        hostFragment.updateResultViews();
    }

    public void setFragment(CanvasFragment hostFragment) {
        this.hostFragment = hostFragment;

        setWillNotDraw(false);
        touchHandler = new MapLocationCallback(this);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        GoogleMapMySupportFragment mapFragment = (GoogleMapMySupportFragment) this.hostFragment.getChildFragmentManager().B(R.id.map);
        mapSupportFragment = mapFragment;
        y5.q.e("getMapAsync must be called on the main thread.");
        h_2 mapDelegate = mapFragment.a;
        i6.c_2 lifecycleDelegate = mapDelegate.a;
        if (lifecycleDelegate != null) {
            try {
                ((p6.g_2) lifecycleDelegate).b.G0(new p6.f(this));
            } catch (RemoteException e) {
                throw new y1.c_2(e);
            }
        } else {
            mapDelegate.h.add(this);
        }

        mapSupportFragment.touchableWrapper.setOnTouchEventListener(this::handleTouchEvent);

        fusedLocationClient = new e_2(hostFragment.getActivity());
    }

    public void setRelocateVisibility(boolean b) {
        if (googleMap == null) return;
        googleMap.g().c(b);
        try {
            ((q6.e_2) googleMap.g().b).G(b);
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }
        try {
            ((q6.e_2) googleMap.g().b).l(b);
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }
        try {
            ((q6.e_2) googleMap.g().b).a0(b);
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }

        setGesturesEnabled(b);
    }

    private void getLocationPermission() {
        if (e0.a_2.checkSelfPermission(hostFragment.getActivity().getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            hasLocationPermission = true;
        } else {
            d0.b_2.a(hostFragment.getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    public final void unregisterEventListener() {
        if (fusedLocationClient != null) {
            fusedLocationClient.doUnregisterEventListener(j.b(this.touchHandler, o6.i_2.class.getSimpleName()), 2418).continueWith(Runnable::run, s0_2.x);
        }
    }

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
        public r6.e_2 selectedMarker;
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
                    if (layer.containsPoint(x, y)) {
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
            return hostFragment.finished && (hostFragment.currentLayer.markerButton.selectedPoint != null);
        }

        @Override
        public final void onLongPress(MotionEvent event) {
            if (googleMap != null && !hostFragment.finished) {
                Point point = CommonUtils.screenToMapPoint(event.getX(), event.getY(), inverseMatrix, googleMap);

                if (selectedMarker != null) {
                    try {
                        selectedMarker.a.zzn();
                    } catch (RemoteException e) {
                        throw new y1.c_2(e);
                    }
                }
                r6.f markerOptions = new r6.f();
                markerOptions.b = point.latlang + " ";
                markerOptions.o(point.latlang);
                r6.e_2 marker = googleMap.a(markerOptions);

                selectedMarker = marker;
                try {
                    marker.a.zzq(true);
                } catch (RemoteException e) {
                    throw new y1.c_2(e);
                }
                try {
                    ((q6.e_2) googleMap.g().b).a0(true);
                } catch (RemoteException e) {
                    throw new y1.c_2(e);
                }
            }
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (hostFragment.finished) {
                setGesturesEnabled(false);
                return true;
            }
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {
            if (hostFragment.finished) {
                hostFragment.currentLayer.handleSingleTap(event.getX(), event.getY());
                invalidate();
            }
            return false;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent event) {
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
