/*
 * Screen helpers: dpToPx scales by the system display density (16 dp at density 2.0 gives 32 px),
 * and isInside tests a touch against a rectangle whose edges count as inside.
 */
package app.geo;

import android.content.res.Resources;
import android.view.MotionEvent;

public final class DensityUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static boolean isInside(MotionEvent event, float x, float y, float width, float height) {
        return event.getX() >= x && event.getX() <= x + width && event.getY() >= y && event.getY() <= y + height;
    }
}
