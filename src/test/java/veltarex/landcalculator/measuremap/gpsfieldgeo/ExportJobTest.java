package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

import app.canvas.CanvasFragment;
import app.dialogs.ExportTypesDialog;
import app.dialogs.UnitsListDialog;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.MapMeasureJobTest.*;

/** A saved area shared as image, KML, KMZ and GPX through the share chooser (Robolectric writes no PDF). */
public class ExportJobTest extends AppTest {

    /** Toolbar Share, one export type; returns the ACTION_SEND inside the chooser. */
    static Intent share(MainActivity activity, int type) {
        // The export type dialog must close after a pick, and the chooser then wraps the real
        // ACTION_SEND.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        ExportTypesDialog dialog = (ExportTypesDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(type).performClick();
        frames();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** What the receiving app reads: a content Uri, opened through the app's FileProvider. */
    static InputStream stream(Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        return RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
    }

    /** lat,lng pairs of a text, in the order given by the pattern's groups. */
    static void assertPoints(List<LatLng> ring, String text, String pattern, int lat, int lng) {
        Matcher m = Pattern.compile(pattern).matcher(text);
        List<LatLng> found = new ArrayList<>();
        while (m.find()) found.add(new LatLng(Double.parseDouble(m.group(lat)), Double.parseDouble(m.group(lng))));
        // On a count mismatch the message carries the whole text.
        assertEquals(text, ring.size(), found.size());
        for (int i = 0; i < ring.size(); i++) {
            assertEquals(ring.get(i).latitude, found.get(i).latitude, 1e-9);
            assertEquals(ring.get(i).longitude, found.get(i).longitude, 1e-9);
        }
    }

    /**
     * Every pair, the last included, must be followed by a space.
     */
    static final String KML_POINT = "([-0-9.E]+),([-0-9.E]+) ";

    @Test
    public void sharesASavedAreaAsKmlKmzGpxAndImage() throws Exception {
        MainActivity activity = launch();
        CanvasFragment f = openMap(activity);
        measure(f, R.id.area_measure, TRIANGLE);
        click(f, R.id.stop_button);
        List<LatLng> ring = onMap(TRIANGLE);
        // Exports repeat the first point to close the ring, so the triangle gives 4 coordinates.
        ring.add(ring.get(0));
        SavedAreasJobTest.save(f, "South field", "");

        // Reopening the map gives an empty fragment, so the area shown next can only come from the
        // saved list.
        f = openMap(activity);
        shadowOf(activity).clickMenuItem(R.id.search_saved);
        UnitsListDialog saved = (UnitsListDialog) ShadowDialog.getLatestDialog();
        // Lowercase "south" must still find "South field".
        saved.searchEditText.setText("south");
        frames();
        row(saved.unitsList, R.id.area_name, "South field").performClick();
        frames();
        draw(f);
        // Picking a saved area closes the dialog and loads the area into the fragment.
        assertFalse(saved.isShowing());
        assertEquals("South field", f.currentArea.name);
        assertTrue(activity.shareItem.isVisible());

        Intent kml = share(activity, R.id.share_with_kml);
        assertEquals("application/vnd.google-earth.kml+xml", kml.getType());
        String text = new String(stream(kml).readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(text.contains("<name>South field</name>"));
        assertPoints(ring, text, KML_POINT, 2, 1);

        Intent kmz = share(activity, R.id.share_with_kmz);
        try (ZipInputStream zip = new ZipInputStream(stream(kmz))) {
            // A KMZ is a zip whose first entry must be doc.kml.
            assertEquals("doc.kml", zip.getNextEntry().getName());
            assertPoints(ring, new String(zip.readAllBytes(), StandardCharsets.UTF_8), KML_POINT, 2, 1);
        }

        Intent gpx = share(activity, R.id.share_with_gpx);
        assertEquals("application/gpx+xml", gpx.getType());
        String track = new String(stream(gpx).readAllBytes(), StandardCharsets.UTF_8);
        assertPoints(ring, track, "<trkpt lat=\"([-0-9.E]+)\" lon=\"([-0-9.E]+)\">", 1, 2);

        // the image goes to the gallery first: Robolectric has no MediaStore, so its first insert takes a stream here
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowContentResolver gallery = shadowOf(activity.getContentResolver());
        // Starting from 0 here, the first insert returns the ".../1" Uri built below.
        gallery.setNextDatabaseIdForInserts(0);
        Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Writes the app makes to that Uri land in this buffer, so the image bytes can be checked.
        gallery.registerOutputStream(stored, jpeg);
        Intent image = share(activity, R.id.share_with_image);
        assertEquals("image/*", image.getType());
        // The image is shared through its gallery Uri, not through the FileProvider.
        assertEquals(stored, image.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(jpeg.size() > 0);
        assertTrue(image.getStringExtra(Intent.EXTRA_TEXT).contains("Name: South field"));
    }
}
