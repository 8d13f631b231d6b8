// Stand-in for the Maps SDK's GoogleMap (needs Google Play services to render): keeps camera, map type, padding and overlays, draws them into snapshots.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    View view;
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;

    public GoogleMap(View view) {
        this.view = view;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, overlays);
        overlays.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, overlays);
        overlays.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, overlays);
        overlays.add(polyline);
        return polyline;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(target, zoom, width(), height(), padding);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            double[] sw = Projection.world(update.bounds.southwest, 256);
            double[] ne = Projection.world(update.bounds.northeast, 256);
            double dx = (ne[0] - sw[0] + 256) % 256;
            double w = width() - padding[0] - padding[2] - 2 * update.padding;
            double h = height() - padding[1] - padding[3] - 2 * update.padding;
            if (w <= 0 || h <= 0) throw new IllegalStateException("View size is too small after padding is applied.");
            target = Projection.latLng(sw[0] + dx / 2, (sw[1] + ne[1]) / 2, 256);
            zoom = (float) (Math.log(Math.min(w / dx, h / (sw[1] - ne[1]))) / Math.log(2));
        } else {
            target = update.target;
            zoom = update.zoom;
        }
        zoom = Math.max(2f, Math.min(21f, zoom));
        // Listeners fire synchronously here; the real map calls them later on the main thread.
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once; the real map animates first.
        moveCamera(update);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only a flag; the real one throws SecurityException without location permission.
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // Fires on the view's next message, not after tiles load.
        if (callback != null) view.post(callback::onMapLoaded);
    }

    public void snapshot(SnapshotReadyCallback callback) {
        // Draws no tiles: overlays on a flat background, markers as red dots.
        Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(232, 232, 226));
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object overlay : overlays) {
            if (overlay instanceof Polygon) {
                Polygon polygon = (Polygon) overlay;
                Path path = path(projection, polygon.getPoints(), true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(polygon.getFillColor());
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(polygon.getStrokeColor());
                paint.setStrokeWidth(polygon.getStrokeWidth());
                canvas.drawPath(path, paint);
            } else if (overlay instanceof Polyline) {
                Polyline polyline = (Polyline) overlay;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(polyline.getColor());
                paint.setStrokeWidth(polyline.getWidth());
                canvas.drawPath(path(projection, polyline.getPoints(), false), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        for (Object overlay : overlays) {
            if (overlay instanceof Marker) {
                Point point = projection.toScreenLocation(((Marker) overlay).getPosition());
                canvas.drawCircle(point.x, point.y, 12f, paint);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(bitmap));
    }

    private static Path path(Projection projection, List<LatLng> points, boolean closed) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point point = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(point.x, point.y);
            else path.lineTo(point.x, point.y);
        }
        if (closed) path.close();
        return path;
    }

    /**
     * Uses the screen size before layout, where the real bounds update throws.
     */
    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }
}
