/*
 * Shows a map photo with measurement layers drawn over it through one shared Matrix, and turns
 * touches into pans, pinch zooms, label taps and marker drags. Until the fragment reports
 * finished, every touch goes only to the pinch and gesture detectors, so the user can only move
 * and zoom the view. After that, each touch first goes to the current layer as a press, drag or
 * release, and the detectors see it only when the layer declines it. Both paths change matrix and
 * call invalidate, and onDraw then paints the photo, the other layers, the current layer and the
 * drag ring with that matrix. setFragment has to be called first, since touch handling reads the
 * fragment without a null check.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.LayerManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Line;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.PointsFigure;

import app.dialogs.DistanceScalePopup;
import app.dialogs.LineInfoDialog;

import app.canvas.CanvasFragment;

import app.geo.AreaUtils;

public class DrawingView extends View {
    /**
     * bitmap is recreated at every size change to match the view; mapPhoto is the background drawn
     * through matrix and is null until set.
     */
    public Bitmap bitmap, mapPhoto;
    public Canvas canvas;
    /**
     * Maps photo and layer coordinates to screen pixels; pans and zooms are post-multiplied into
     * it and every layer draws with it, so photo and layers move together.
     */
    public Matrix matrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    /**
     * Focus of the previous pinch event, used to turn a moving pinch centre into extra pan.
     */
    public float focusX;
    public float focusY;
    /**
     * Last touch point accepted by the drag threshold in ACTION_MOVE, in screen pixels.
     */
    public float lastX;
    public float lastY;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public Paint bitmapPaint;
    public final Paint pathPaint;
    /**
     * Ring drawn around the finger while a marker is dragged; it is reset on release so it
     * disappears.
     */
    public final Path circlePath;
    public CanvasFragment fragment;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        pathPaint = new Paint();

        circlePath = new Path();
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.BLUE);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.MITER);
        pathPaint.setStrokeWidth(4f);
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            Matrix transformationMatrix = new Matrix();
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();

            // Scale and translate the matrix.
            transformationMatrix.postTranslate(-focusX, -focusY);
            transformationMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor());
            // Scales about the new focus, then adds how far the focus moved since the last event,
            // so a pinch also pans. Example: focus moving from (100,100) to (110,105) with factor
            // 1.1 scales about (110,105) and shifts the picture by (10,5).
            transformationMatrix.postTranslate(focusX + (focusX - (DrawingView.this).focusX), focusY + (focusY - (DrawingView.this).focusY));

            // Concatenate the transformation matrix with the existing matrix.
            matrix.postConcat(transformationMatrix);

            // Update the focus point for the next scale event.
            DrawingView.this.focusX = focusX;
            DrawingView.this.focusY = focusY;

            invalidate();
            return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // Set the focus point for the scaling gesture.
            DrawingView.this.focusX = detector.getFocusX();
            DrawingView.this.focusY = detector.getFocusY();
            return true;
        }
    }

    public final class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

        @Override
        public final boolean onDown(MotionEvent e) {
            // The touch is compared in screen pixels against the label end points stored on each
            // display line.
            PointsFigure layer = fragment.currentLayer;
            float x = e.getX();
            float y = e.getY();
            Line findLine = null;
            // A label counts as touched when the touch lies close to the segment between its two ends.
            if (layer.showLabels) {
                for (int i = 0; i < layer.linesList_forDisplay.size(); i++) {
                    Line displayLine = layer.linesList_forDisplay.get(i);
                    Log.d("Line", "Checking isLabelTouched");
                    double toStart = AreaUtils.distance(displayLine.label_x1, displayLine.label_y1, x, y);
                    // On the segment the two distances sum to its length, so the deviation grows
                    // as the touch moves away. Example: ends (0,0) and (100,0) with a touch at
                    // (50,10) give about 101.98 minus 100, roughly 2, a hit; a touch at (50,50)
                    // gives about 41.4, a miss.
                    double deviation = (float) (AreaUtils.distance(x, y, displayLine.label_x2, displayLine.label_y2) + toStart
                            - AreaUtils.distance(displayLine.label_x1, displayLine.label_y1, displayLine.label_x2, displayLine.label_y2));
                    if (-20.0f < deviation && deviation < 20.0f) {
                        // A hit at display index i opens the line at the same index of the
                        // calculation list, so both lists must keep the same order.
                        findLine = layer.linesList_forCalculation.get(i);
                        break;
                    }
                }
            }
            if (findLine != null) {
                new LineInfoDialog(fragment.getContext(), fragment.rootView, fragment, findLine);
                return true;
            } else {
                // Returning false leaves the gesture detector free to treat the press as a scroll
                // or tap.
                return false;
            }
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent e) {

        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean noMarkerSelected = fragment.currentLayer.markerButton.selectedPoint == null;
            // Panning is off only when the fragment is finished and a marker is selected, which
            // leaves the drag to move the marker.
            if (noMarkerSelected || !fragment.finished) {
                matrix.postTranslate(-distanceX, -distanceY);
                invalidate();
            }
            return true;
        }

        @Override
        public final void onShowPress(MotionEvent e) {
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            // Double and single taps reach the layer only once finished; before that, touches only
            // feed pan and zoom.
            if (fragment.finished) {
                fragment.currentLayer.handleDoubleTap(e.getX(), e.getY());
            }
            return false;
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            if (fragment.finished) {
                boolean result = fragment.currentLayer.handleSingleTap(e.getX(), e.getY());
                // Redraws even when the layer ignored the tap, so any state it changed is shown.
                invalidate();
                return result;
            } else return false;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {}

    public void setFragment(CanvasFragment canvasFragment) {
        this.fragment = canvasFragment;
    }

    public void setMapPhoto(Bitmap mapPhoto) {
        this.mapPhoto = mapPhoto;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until setFragment has run.
        if (fragment == null) return;
        fragment.updateToolbarState();
        this.canvas.drawBitmap(bitmap, 100, 200, bitmapPaint);
        if (mapPhoto != null) {
            canvas.drawBitmap(mapPhoto, matrix, bitmapPaint);
        }

        // Other layers are drawn first so the current layer paints on top of them; when layers are
        // hidden, each other layer gets hide instead.
        if (fragment.layersVisible) {
            for (LayerManager layer : fragment.currentArea.layers) {
                if (layer != fragment.currentLayer) {
                    layer.draw(canvas, matrix, null,true);
                }
            }
        } else {
            for (LayerManager layer : fragment.currentArea.layers) {
                if (layer != fragment.currentLayer) {
                    layer.hide();
                }
            }
        }
        fragment.currentLayer.draw(canvas, matrix, null,true);

        // Drawn last in screen coordinates, without matrix, so the ring sits under the finger at
        // any zoom.
        canvas.drawPath(circlePath, pathPaint);

        fragment.updateResultViews();

        // Opens the distance scale popup when the flag is set, the area has one layer, the current
        // layer has exactly one line and the area was not auto saved; the check runs on each draw.
        if (AreaData.ShowScaleByDistanceNow && fragment.currentLayer.linesList_forCalculation.size() == 1 && fragment.currentArea.layers.size() == 1 && !fragment.autoSaved) {
            new DistanceScalePopup(fragment.getContext(), fragment.rootView, fragment);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        // Button bounds are measured here but not used to filter touches.
        int screenWidth = fragment.screenWidth;
        AreaUtils.dpToPx(getContext(), 48f);
        AreaUtils.dpToPx(getContext(), 46f);
        fragment.buttonsLayout.getMeasuredHeight();
        fragment.buttonsButton.getMeasuredWidth();
        fragment.buttonsButton.getMeasuredHeight();

        // Not finished yet: the view is only panned and zoomed, and no layer sees the touch.
        if (!fragment.finished) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            invalidate();
            return true;
        }

        boolean result = false;
        // Refreshed at each handled touch so inverseMatrix maps screen points back to map
        // coordinates for the current view.
        matrix.invert(inverseMatrix);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (fragment.finished) {
                    touchX = event.getX();
                    touchY = event.getY();
                    lastX = touchX;
                    lastY = touchY;
                    // The layer gets the first claim on the press; a true result means it took the
                    // point, and the detectors skip this event.
                    result = fragment.currentLayer.onTouchDown(lastX, lastY);
                    if (!result) {
                        float x = touchX;
                        float y = touchY;

                        // A press outside the current polygon, once line creation is over,
                        // switches to the first layer in list order whose polygon contains the
                        // point.
                        if (fragment.currentLayer.isPastLineCreation()) {
                            if (!fragment.currentLayer.isScreenPointOnPolygon(x, y)) {
                                for (int i = 0; i < fragment.layers.size(); i++) {
                                    if (fragment.layers.get(i).isScreenPointOnPolygon(x, y)) {
                                        fragment.selectLayer(i);
                                        break;
                                    }
                                }

                            }
                        }

                        invalidate();
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {

                touchX = event.getX();
                touchY = event.getY();
                // Moves under 4 px on both axes are ignored without updating lastX and lastY, so
                // small steps add up. Example: a 3 px move and then 2 px more passes a single 5 px
                // delta to onDragMarker.
                if (Math.abs(touchX - lastX) >= 4.0f || Math.abs(touchY - lastY) >= 4.0f) {
                    fragment.currentLayer.onDragMarker(touchX - lastX, touchY - lastY);
                    lastX = touchX;
                    lastY = touchY;

                    circlePath.reset();
                    circlePath.addCircle(lastX, lastY, 30, Path.Direction.CW);
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {

                touchX = event.getX();
                touchY = event.getY();

                circlePath.reset();
                // Release ends the drag: the ring is cleared and the layer commits the moved
                // point.
                result = fragment.currentLayer.commitPointUpdate();

                invalidate();
                break;
            }
        }


        // Events the layer consumed skip the detectors. All others still drive scroll, pinch and
        // taps, including every ACTION_MOVE, since that case leaves result false.
        if (result) {
            invalidate();
            return result;
        } else {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * Stores the new scale on the current area and redraws so the measurements shown with it
     * update.
     */
    public void setScale(float newScaleInMeters) {
        fragment.currentArea.setScale(newScaleInMeters);
        invalidate();
    }
}
