package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.geo.AreaUtils;
import storage.ObjectBoxStore;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.ImportActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.ImportItem;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.UnitsJobTest.*;

/** KML, KMZ, GPX and GeoJSON files opened in ImportActivity, items picked and saved as areas or as layers. */
public class ImportJobTest extends AppTest {
    /**
     * Longitude,latitude pairs for a square 0.01° on each side; the last pair repeats the first,
     * so there are 5 points.
     */
    static final String RING = "-0.10,51.50 -0.09,51.50 -0.09,51.51 -0.10,51.51 -0.10,51.50";
    /**
     * The second placemark has no description and lies 0.1° further south, since every "51.5"
     * becomes "51.4".
     */
    static final String KML = "<kml><Document><Placemark><name>North field</name><description>wheat</description>"
            + "<Polygon><outerBoundaryIs><LinearRing><coordinates>" + RING + "</coordinates></LinearRing></outerBoundaryIs></Polygon>"
            + "</Placemark><Placemark><name>South field</name><Polygon><outerBoundaryIs><LinearRing><coordinates>"
            + RING.replace("51.5", "51.4") + "</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark></Document></kml>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void kmlPlacemarksPickedAndSavedAsAreas() throws Exception {
        assumeStore();
        // the app has run once (MainActivity makes the device id that uploads carry)
        MyApplication.editor.putString("DeviceID", "device-1").commit();
        ImportActivity activity = open(file("fields.kml", KML.getBytes(StandardCharsets.UTF_8)), "application/vnd.google-earth.kml+xml");
        assertEquals(List.of("North field", "South field"), names(activity));
        // Rows keep the file's placemark order.
        assertEquals("North field", ((TextView) row(activity.recyclerView, 0).findViewById(R.id.tv_map_name)).getText().toString());

        activity.importButton.performClick();
        // Import with nothing selected only shows a toast.
        assertEquals("Select the items to import", ShadowToast.getTextOfLatestToast());
        // Tapping a row toggles it just like its checkbox, so both are selected here.
        row(activity.recyclerView, 0).performClick();
        row(activity.recyclerView, 1).findViewById(R.id.checkBox).performClick();
        assertEquals("Import (2)", activity.importButton.getText().toString());

        activity.importButton.performClick();
        // The area type saves each item as its own area, so two completions are expected.
        ShadowDialog.getLatestDialog().findViewById(R.id.area_type).performClick();
        waitFor(() -> activity.completedCount == 2);
        List<AreaData> saved = ObjectBoxStore.boxStore.boxFor(AreaData.class).getAll();
        assertEquals(2, saved.size());
        assertEquals("North field", saved.get(0).name);
        assertEquals("wheat", saved.get(0).description);
        // The closing point is kept, so 5 points are stored, not 4.
        assertEquals(5, stored(saved.get(0)).layers.get(0).currentPointsList.size());
        // 51.505 lies halfway between 51.50 and 51.51, the middle of the square's latitudes.
        assertEquals(51.505, saved.get(0).latitude, 1e-9);
        for (AreaData area : saved) {
            // Each saved area must also be retrievable from the server by its data_id.
            assertTrue(get("areaData?d=" + area.data_id).contains("\"name\":\"" + area.name + "\""));
        }
    }

    @Test
    public void kmzGpxAndGeoJsonListTheirItems() throws Exception {
        File kmz = folder.newFile("fields.kmz");
        // A KMZ is a zip holding the KML as doc.kml.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(kmz))) {
            zip.putNextEntry(new ZipEntry("doc.kml"));
            zip.write(KML.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(List.of("North field", "South field"), names(open(Uri.fromFile(kmz), "application/vnd.google-earth.kmz")));
        String gpx = "<gpx><trk><name>Morning walk</name><desc>lap</desc><trkseg><trkpt lat=\"51.5\" lon=\"-0.1\"/>"
                + "<trkpt lat=\"51.51\" lon=\"-0.1\"/></trkseg></trk></gpx>";
        assertEquals(List.of("Morning walk"), names(open(file("walk.gpx", gpx.getBytes()), "application/gpx+xml")));
        assertEquals(List.of("Meadow", "Orchard"), names(open(file("farm.geojson", geoJson().getBytes()), "application/geo+json")));
    }

    @Test
    public void fileChosenFromTheDrawerSavedAsLayersOfOneArea() throws Exception {
        MainActivity main = startMain(new Intent(Intent.ACTION_MAIN));
        drawer(main, R.id.nav_import);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file("farm.geojson", geoJson().getBytes())));
        // After a file is chosen, MainActivity starts ImportActivity with it.
        ImportActivity activity = start(shadowOf(main).getNextStartedActivity());
        // The file loads asynchronously, so the test waits for both features.
        waitFor(() -> activity.adapter.getItemCount() == 2);

        shadowOf(activity).clickMenuItem(R.id.action_select_toggle);
        assertEquals("Import (2)", activity.importButton.getText().toString());
        activity.importButton.performClick();
        // The layers type makes one area with one layer per item, so a single completion is
        // expected.
        ShadowDialog.getLatestDialog().findViewById(R.id.layers_type).performClick();
        waitFor(() -> activity.completedCount == 1);
        List<AreaData> saved = ObjectBoxStore.boxStore.boxFor(AreaData.class).getAll();
        assertEquals(1, saved.size());
        // An area built from layers takes the file's name.
        assertEquals("farm.geojson", saved.get(0).name);
        AreaData area = stored(saved.get(0));
        assertEquals(List.of("Meadow", "Orchard"), List.of(area.layers.get(0).name, area.layers.get(1).name));
        // A non-empty data_id shows that this area was uploaded too.
        assertFalse(saved.get(0).data_id.isEmpty());
    }

    @Test
    public void triangleFeatureWithoutPropertiesIsListedWithItsArea() throws Exception {
        // The ring is not closed (3 points) and properties is null.
        String triangle = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":null,"
                + "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[2.0,48.0],[2.01,48.0],[2.01,48.01]]]}}]}";
        ImportActivity activity = open(file("corner.geojson", triangle.getBytes()), "application/geo+json");
        // A feature with no name is listed as "No Name".
        assertEquals(List.of("No Name"), names(activity));
        row(activity.recyclerView, 0);
        // An open three-point ring must still give a non-zero area.
        assertNotEquals("AREA: " + AreaUtils.formatDefaultUnit(0), activity.adapter.filteredItems.get(0).getAreaCalculated());
    }

    @Test
    public void brokenOrUnknownFilesEndTheLoadingWithAMessage() throws Exception {
        // Truncated JSON must end the loading with an error toast instead of leaving it spinning.
        open(file("broken.geojson", "{\"type\":".getBytes()), "application/geo+json");
        assertEquals("Error importing GeoJSON file", ShadowToast.getTextOfLatestToast());
        // With no MIME type and a .txt name, nothing is listed.
        ImportActivity unknown = open(file("notes.txt", "a note".getBytes()), null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unsupported file type"));
        assertTrue(unknown.adapter.filteredItems.isEmpty());
    }

    @Test
    public void refusedUploadStillEndsTheImport() throws Exception {
        assumeStore();
        MyApplication.editor.putString("DeviceID", "device-1").commit();
        ImportActivity activity = open(file("fields.kml", KML.getBytes(StandardCharsets.UTF_8)), "application/vnd.google-earth.kml+xml");
        shadowOf(activity).clickMenuItem(R.id.action_select_toggle);
        // Every server call now fails with 500 and an empty body.
        answerEveryRequest(500, "");
        activity.importButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.area_type).performClick();
        waitFor(() -> activity.completedCount == 2);
        // A failed upload must still close the progress dialog.
        assertFalse(AreaUtils.progressDialog.isShowing());
        // Both areas are stored locally even though the uploads failed.
        assertEquals(2, ObjectBoxStore.boxStore.boxFor(AreaData.class).count());
    }

    /** The layers of a stored area, read back from its JSON as the app loads it. */
    static AreaData stored(AreaData area) {
        // Layers live only in self_json, not in the stored fields.
        return AreaUtils.gson.fromJson(area.self_json, AreaData.class);
    }

    static String geoJson() {
        StringBuilder features = new StringBuilder();
        for (String name : new String[]{"Meadow", "Orchard"}) {
            // A comma goes before every feature except the first.
            features.append(features.length() > 0 ? "," : "").append("{\"type\":\"Feature\",\"properties\":{\"Name\":\"").append(name)
                    .append("\"},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[2.0,48.0],[2.01,48.0],[2.01,48.01],[2.0,48.0]]]}}");
        }
        return "{\"type\":\"FeatureCollection\",\"features\":[" + features + "]}";
    }

    /**
     * Not static, since the file goes in the per-test TemporaryFolder.
     */
    Uri file(String name, byte[] content) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        return Uri.fromFile(file);
    }

    static ImportActivity open(Uri uri, String type) {
        ImportActivity activity = start(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type));
        // The progress bar hides whether the load succeeds or fails, so this returns in both
        // cases.
        waitFor(() -> activity.progressBar.getVisibility() != android.view.View.VISIBLE);
        return activity;
    }

    static ImportActivity start(Intent intent) {
        assumeStore();
        return Robolectric.buildActivity(ImportActivity.class, intent).setup().get();
    }

    static List<String> names(ImportActivity activity) {
        List<String> names = new ArrayList<>();
        // Names come in the list's filtered order.
        for (ImportItem item : activity.adapter.filteredItems) names.add(item.getName());
        return names;
    }
}
