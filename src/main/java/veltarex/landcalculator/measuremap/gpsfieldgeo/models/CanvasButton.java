/*
 * A bitmap button drawn straight onto a Canvas. The constructor renders a drawable into a bitmap
 * sized from dp values and takes its pixel size and half-size from that bitmap. The caller sets x,
 * y and isVisible, then calls draw and tests touches with containsPoint.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.geo.DensityUtils;

public class CanvasButton {

    public Bitmap bitmap;
    public float x;
    public float y;
    public Paint paint = new Paint();
    public float width;
    public float height;

    public float halfWidth = 0;
    public float halfHeight = 0;

    public boolean isVisible;

    /**
     * Sizes are given in dp, and 0 means the drawable's own size; for example, width 30 becomes 30
     * dp in pixels.
     */
    public CanvasButton( Drawable drawable ,  int width , int height ){

        width =  (int) DensityUtils.dpToPx(width);
        height =  (int) DensityUtils.dpToPx(height);

        Bitmap bmp;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable)drawable).getBitmap();
        }
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bmp =Bitmap.createBitmap(width == 0 ? drawable.getIntrinsicWidth() : width , height == 0 ? drawable.getIntrinsicHeight() : height, Bitmap.Config.ARGB_8888);
        } else {
            // create a 1x1 pixel bitmap
            bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        this.bitmap = bmp;
        // Integer halves: a bitmap 45 pixels high gives 22, which callers use to center on the
        // button or offset from it.
        halfHeight = bmp.getHeight()/2;
        halfWidth = bmp.getWidth()/2;

        this.width = bmp.getWidth();
        this.height = bmp.getHeight();
        // Alpha 200 of 255 draws the button slightly see-through.
        paint.setAlpha(200);
    }
    public CanvasButton(){}
    public void draw(Canvas canvas) {

        if (isVisible) {
            Log.d("CANVAS HEIGHT","width"+canvas.getWidth()+" , "+canvas.getHeight() +" Screen : "+ Resources.getSystem().getDisplayMetrics().widthPixels+ ", "+ Resources.getSystem().getDisplayMetrics().heightPixels);
            canvas.drawBitmap(this.bitmap, x, y, this.paint);

        }
    }



    /**
     * Edges count as inside, and a hidden button never reports a hit.
     */
    public boolean containsPoint(float x, float y) {
        return isVisible && x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
    }
}
