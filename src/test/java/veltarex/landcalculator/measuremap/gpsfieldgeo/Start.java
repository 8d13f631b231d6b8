package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.ImportActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app as a device would, with the backend stand-in on localhost.
 * -Dintent= takes a geo: link, a share link with ?d=, or a file to import; none starts from the launcher.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // Without -Dintent the value is empty, and the launcher intent is kept.
        String given = System.getProperty("intent", "");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<? extends Activity> screen = MainActivity.class;
        // geo: and http links open MainActivity with ACTION_VIEW; anything else is a file path for
        // ImportActivity.
        if (given.startsWith("geo:") || given.startsWith("http")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(given));
        } else if (!given.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(given).getAbsoluteFile()));
            screen = ImportActivity.class;
        }
        // as on a device, an activity that finishes in onCreate goes no further
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        Activity activity = controller.get();
        idle();
        // If the first activity finished after starting another, that one is built and shown
        // instead; only one hop is followed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null && activity.isFinishing()) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            idle();
        }
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 pixel measure and layout gives the decor view the size of the
        // bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and is overwritten on each run.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + png + ")");
        printTexts(root);
    }

    /**
     * Prints every non-empty TextView text depth first; an invisible or gone view skips its whole
     * subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
