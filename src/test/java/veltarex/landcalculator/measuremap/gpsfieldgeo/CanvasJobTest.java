package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sangcomz.fishbun.ui.album.ui.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import app.canvas.CanvasFragment;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.MapMeasureJobTest.*;

/** Measuring on a canvas or a photo: taps on the DrawingView, the scale popups, the album picker. */
public class CanvasJobTest extends AppTest {

    /**
     * Robolectric records popups on the application, so this returns whichever popup opened last,
     * from any view.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void drawsAPolygonScalesItAndSetsAPhotoBehind() throws Exception {
        MainActivity activity = launch();
        // The home item opens the canvas, not the map, so the fragment must start outside map
        // mode.
        assertTrue(activity.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0));
        frames();
        CanvasFragment f = (CanvasFragment) StartJobTest.shown(activity);
        assertFalse(f.isMapMode());
        assertEquals(View.VISIBLE, f.canvasView.getVisibility());
        // Both scale and photo items are expected only in canvas mode.
        assertTrue(activity.changeScaleItem.isVisible() && activity.importPhotoItem.isVisible());

        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a device that writes a decimal comma
        PopupWindow first;
        try {
            // The first line runs from x 60 to x 160 along y 220, so it is 100 px long, and at 1
            // unit per pixel it starts at 100.
            measure(f, R.id.area_measure, 60, 220, 160, 220);
            // the first line asks for its real length, at 1 unit per pixel by default
            first = popup();
            assertTrue(first.isShowing());
            EditText length = first.getContentView().findViewById(R.id.scale_et);
            // The value keeps a decimal point under a German locale, so the field's text does not
            // follow the device's decimal comma.
            assertEquals("100.00", length.getText().toString());
            first.getContentView().findViewById(R.id.plusButton).performClick();
            first.getContentView().findViewById(R.id.plusButton).performClick();
            // Each button moves the value by 0.1: two up and one down is one net step, from 100.00
            // to 100.10.
            first.getContentView().findViewById(R.id.minusButton).performClick();
            assertEquals("100.10", length.getText().toString());
            length.setText("100");
            first.dismiss();
        } finally {
            // The default locale is JVM-wide, so it is put back even if an assertion above fails.
            Locale.setDefault(locale);
        }
        // This third point gives a right triangle with legs of 100 and 80 px.
        tap(f, 160, 300);
        click(f, R.id.stop_button);
        // 100 × 80 / 2 = 4000 at one unit per pixel.
        assertEquals(4000, number(f.areaText), 0);
        // The perimeter is 100 + 80 + 128.06 for the hypotenuse.
        assertEquals(100 + 80 + Math.hypot(100, 80), number(f.perimeterText), 0.006);

        shadowOf(activity).clickMenuItem(R.id.change_scale);
        PopupWindow scale = popup();
        // Change scale opens a new popup, not the one from the first line.
        assertNotSame(first, scale);
        EditText scaleText = scale.getContentView().findViewById(R.id.scale_et);
        assertEquals("50.00000", scaleText.getText().toString());
        // Going from 50 to 100 doubles every length, so the area grows fourfold: 4000 becomes
        // 16000.
        scaleText.setText("100");
        draw(f);
        assertEquals(16000, number(f.areaText), 0);

        shadowOf(activity).clickMenuItem(R.id.import_photo);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The album result is routed back by this request code.
        assertEquals(111, picker.requestCode);
        assertEquals(AlbumActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = new File(activity.getCacheDir(), "field.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        // The picked Uris go back as a parcelable list under "intent_path".
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picked));
        assertNotNull(f.canvasView.mapPhoto);
        draw(f);
    }
}
