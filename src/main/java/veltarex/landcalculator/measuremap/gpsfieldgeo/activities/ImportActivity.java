/*
 * Lets the user pick polygons and tracks out of a KML, KMZ, GPX or GeoJSON file and save them as
 * areas. onCreate asks for storage permission below Android 13, then calls startImport.
 * startImport chooses a parser by file extension, then a GeoJSON check, then the intent MIME type,
 * and runs it on a background thread. The parsers append ImportItem objects to the shared items
 * list and post a done task to the UI thread. The user selects items in the RecyclerView, which
 * the search box can filter, and importSelected builds AreaData records that saveArea stores in
 * ObjectBox and uploads, counting responses so the progress dialog closes after the last one.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import app.adapters.ImportAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import storage.ObjectBoxStore;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.ImportItem;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.LayerManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Point;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import app.geo.AreaUtils;

import io.objectbox.Box;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import listeners.BackStackListener;

import messages.UnsupportedFileTypeTask;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tasks.GpxImportDoneTask;

public class ImportActivity extends AppCompatActivity {

    /**
     * Lists parsed items; the adapter holds selection and search-filtered state, and its listener
     * calls updateImportButton.
     */
    public RecyclerView recyclerView;
    public ImportAdapter adapter;
    public Button importButton;
    public ProgressBar progressBar;
    /**
     * Mirrors whether every currently visible item is selected; it drives the toggle icon and what
     * the next toggle tap does.
     */
    public boolean allSelected = false;
    /**
     * Default area name, used in layer mode when the intent gives no name; startImport replaces it
     * with the display name only for non-VIEW/EDIT launches.
     */
    public String fileName = "filename";
    /**
     * Taken from the global ObjectBox store when the activity object is built, so
     * ObjectBoxStore.boxStore must already be initialised.
     */
    public Box<AreaData> areaBox = ObjectBoxStore.boxStore.boxFor(AreaData.class);
    /**
     * completedCount and expectedCount pair up: saveArea raises expectedCount once per area, and
     * each upload response or failure raises completedCount.
     */
    public int completedCount = 0;
    public int expectedCount = 0;
    public int selectedCount = 0;
    /**
     * Filled by the parser methods on the background thread and later handed by reference to the
     * adapter in showImportedItems.
     */
    public ArrayList<ImportItem> items = new ArrayList<>();

    public MenuItem selectToggleItem;
    public MenuItem searchItem;

    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        setTitle("Easy Area");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progressBar);
        importButton = findViewById(R.id.button_import);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImportAdapter(this, new ImportAdapter.ImportSelectionListener() {
            @Override
            public void onItemsSelected() {
                updateImportButton();
            }
        });

        recyclerView.setAdapter(adapter);
        items.clear();
        // Permission is only requested when running below Android 13 and neither READ nor WRITE
        // storage is granted; on Android 13 and above the import starts directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // When the system says a rationale should be shown, a dialog explains why first;
            // otherwise the request goes out at once with code 222, which
            // onRequestPermissionsResult checks.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("Permission Needed");
                dialogBuilder.setMessage("This permission is needed to read KML files from your device.");
                PermissionRationaleListener permissionRationaleListener = new PermissionRationaleListener(this);
                dialogBuilder.setPositiveButton("OK", permissionRationaleListener);
                dialogBuilder.create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
            }
        } else {
            startImport();

        }

        // The indeterminate spinner stays visible until showImportedItems hides it.
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        importButton.setOnClickListener(new ImportClickListener(this, 0));

    }

    public final void startImport() {
        Intent intent = getIntent();
        final Uri fileUri;
        final String mimeType;
        // A VIEW or EDIT intent carries the file in its data and type; any other launch passes
        // them as the "fileUri" and "type" extras, and only this path looks up a display name for
        // fileName.
        if (intent.getAction() != null && (intent.getAction().equals(Intent.ACTION_VIEW) || intent.getAction().equals(Intent.ACTION_EDIT))) {
            fileUri = intent.getData();
            mimeType = intent.getType();
        } else {
            fileUri = Uri.parse(getIntent().getStringExtra("fileUri"));
            mimeType = getIntent().getStringExtra("type");

            fileName = getFileName(fileUri);
        }

        // Parsing runs off the main thread because it reads and parses the whole file; results
        // reach the UI only through runOnUiThread tasks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Extension checks run first; isGeoJSON then tries the content MIME type or a
                // json/geojson extension, and only after that is the intent MIME type consulted.
                // For example, "map.kmz" picks importKmz whatever MIME type the intent carries.
                if ("kml".equalsIgnoreCase(getFileExtension(fileUri))) {
                    importKml(ImportActivity.this, fileUri);
                } else if ("kmz".equalsIgnoreCase(getFileExtension(fileUri))) {
                    importKmz(ImportActivity.this, fileUri);
                } else if ("gpx".equalsIgnoreCase(getFileExtension(fileUri))) {
                    importGpx(ImportActivity.this, fileUri);
                } else if (isGeoJSON(ImportActivity.this, fileUri)) {
                    importGeoJson(ImportActivity.this, fileUri);
                } else {
                    // A null intent MIME type becomes an empty string so the switch can't throw
                    // and falls through to the unsupported-file message.
                    switch (mimeType == null ? "" : mimeType) {
                        case "application/vnd.google-earth.kml+xml":
                            importKml(ImportActivity.this, fileUri);
                            break;
                        case "application/geo+json":
                            importGeoJson(ImportActivity.this, fileUri);
                            break;
                        case "application/gpx+xml":
                            importGpx(ImportActivity.this, fileUri);
                            break;
                        case "application/vnd.google-earth.kmz":
                        case "application/zip":
                            importKmz(ImportActivity.this, fileUri);
                            break;
                        default:
                            runOnUiThread(new UnsupportedFileTypeTask(ImportActivity.this, fileUri, mimeType, 2));
                    }
                }

            }
        }).start();
    }

    /**
     * Opens the URI, parses it into items and posts the done task. The task is posted after an
     * IOException too, so the screen still leaves its loading state.
     */
    public static void importKml(final ImportActivity activity, Uri fileUri) {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(fileUri)) {
            // parseKmlStream catches its own XML errors, so the catch below only sees failures
            // from opening or closing the stream.
            activity.parseKmlStream(inputStream);
            activity.runOnUiThread(new KmzImportDoneTask(activity));

        } catch (IOException e) {
            android.util.Log.e("KML Parse Error", "Error opening KML file", e);
            showToast(activity, "Error opening KML file");
            activity.runOnUiThread(new KmzImportDoneTask(activity));
        }
    }

    /**
     * Walks the zip entries and parses every entry whose name ends in ".kml", so an archive
     * holding two KML files adds items from both to the same list.
     */
    public static void importKmz(final ImportActivity activity, Uri fileUri) {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(fileUri)) {
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                if (entry.getName().endsWith(".kml")) {
                    // The parser reads straight from the zip stream, which yields only the bytes
                    // of the current entry.
                    activity.parseKmlStream(zipInputStream);
                }
                // closeEntry skips whatever the parser left unread, so getNextEntry begins at the
                // next entry header.
                zipInputStream.closeEntry();
            }
            activity.runOnUiThread(new KmzImportDoneTask(activity));

        } catch (IOException e) {
            Log.e("KMZ Import Error", "Error importing KMZ file", e);
            showToast(activity, "Error importing KMZ file");
            activity.runOnUiThread(new KmzImportDoneTask(activity));
        }
    }

    /**
     * Same flow as importKml but with the GPX parser and its own done task, posted after both
     * success and an IOException.
     */
    public static void importGpx(final ImportActivity activity, Uri fileUri) {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(fileUri)) {
            activity.parseGpxStream(inputStream);
            activity.runOnUiThread(new GpxImportDoneTask(activity, 4));
        } catch (IOException e) {
            Log.e("GPX Parse Error", "Error opening GPX file", e);
            showToast(activity, "Error opening GPX file");
            activity.runOnUiThread(new GpxImportDoneTask(activity, 4));
        }
    }

    public static void importGeoJson(final ImportActivity activity, Uri fileUri) {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(fileUri)) {
            // The whole file is read into memory before parsing. Lines are joined without
            // separators; JSON treats newlines only as whitespace between tokens, so the result
            // parses the same.
            try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(inputStream))) {
                StringBuilder jsonBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    jsonBuilder.append(line);
                }
                JSONObject geoJsonObject = new JSONObject(jsonBuilder.toString());
                activity.parseGeoJsonObject(geoJsonObject);
                activity.runOnUiThread(new GeoJsonImportDoneTask(activity));
            }
        } catch (IOException | JSONException e) {
            Log.e("GeoJSON Import Error", "Error importing GeoJSON file", e);
            showToast(activity, "Error importing GeoJSON file");
            activity.runOnUiThread(new GeoJsonImportDoneTask(activity));
        }

    }

    /**
     * Returns true when the resolver reports a JSON or GeoJSON MIME type, or when there is none of
     * those and the extension is json or geojson in any letter case.
     */
    private static boolean isGeoJSON(ImportActivity activity, Uri fileUri) {
        boolean isGeoJson = false;

        // 1. Check MIME type using ContentResolver
        String mimeType = activity.getContentResolver().getType(fileUri);
        Log.d("isGeoJSON", "MIME Type: " + mimeType);
        if (mimeType != null && (mimeType.equals("application/json") || mimeType.equals("application/geo+json"))) {
            isGeoJson = true;
        } else { // 2. Check file extension
            String fileExtension = activity.getFileExtension(fileUri);
            Log.d("isGeoJSON", "File Extension: " + fileExtension);
            if ("geojson".equalsIgnoreCase(fileExtension) || "json".equalsIgnoreCase(fileExtension)) {
                isGeoJson = true;
            }
        }
        return isGeoJson;
    }

    /**
     * Only Polygon features are kept, and only their first ring, which GeoJSON defines as the
     * outer boundary; holes and every other geometry type are skipped.
     */
    public final void parseGeoJsonObject(JSONObject geoJsonObject) throws JSONException {
        JSONArray features = geoJsonObject.getJSONArray("features");
        for (int i = 0; i < features.length(); i++) {
            JSONObject feature = features.getJSONObject(i);
            // A null or absent "properties" becomes an empty object, so the lookups below fall
            // back to "No Name" and "No Description". The keys are case-sensitive.
            JSONObject properties = feature.isNull("properties") ? new JSONObject() : feature.getJSONObject("properties");
            // A feature without a "geometry" object throws and ends parsing of the file.
            JSONObject geometry = feature.getJSONObject("geometry");

            String geometryType = geometry.getString("type");
            String name = properties.optString("Name", "No Name");
            String description = properties.optString("Description", "No Description");
            ArrayList<LatLng> coordinates = new ArrayList<>();
            if ("Polygon".equals(geometryType)) {
                JSONArray polygonCoordinates = geometry.getJSONArray("coordinates").getJSONArray(0);
                for (int j = 0; j < polygonCoordinates.length(); j++) {
                    JSONArray coordinate = polygonCoordinates.getJSONArray(j);
                    // GeoJSON positions are [longitude, latitude], so they are swapped: [77.5,
                    // 12.9] becomes LatLng(12.9, 77.5).
                    double longitude = coordinate.getDouble(0);
                    double latitude = coordinate.getDouble(1);
                    coordinates.add(new LatLng(latitude, longitude));
                }
                ImportItem importItem = new ImportItem(name, description, coordinates);
                items.add(importItem);
            }
        }
    }

    /**
     * Pull-parses KML and emits one ImportItem for each coordinates element, tagged with the most
     * recent name and description seen before it.
     */
    public final void parseKmlStream(InputStream inputStream) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // Passing null as the encoding lets the parser detect it from the XML declaration.
            parser.setInput(inputStream, null);
            int eventType = parser.getEventType();

            // These are never reset, so a coordinates element with no name of its own before it
            // takes the name of the previous one, or the document's own name.
            String currentName = null;
            String currentDescription = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        switch (parser.getName()) {
                            case "name":
                                currentName = parser.nextText().trim();
                                break;
                            case "description":
                                currentDescription = parser.nextText().trim();
                                break;
                            case "coordinates":
                                // nextText reads the element's text and moves the parser onto its
                                // end tag, so the next() below continues after this element.
                                String coordinatesText = parser.nextText().trim();
                                ArrayList<LatLng> coordinates = parseCoordinates(coordinatesText);

                                ImportItem importItem = new ImportItem(currentName, currentDescription, coordinates);
                                items.add(importItem);

                                break;
                        }
                        break;
                }
                eventType = parser.next();
            }

            for (ImportItem item : items) {
                Log.d("ImportItem", item.toString());
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse errors are only logged; items added before the error stay in the list.
            Log.e("KML Parse Error", "Error parsing KML", e);
        }
    }

    /**
     * Collects trkpt positions until the closing trk tag, then emits one ImportItem per track and
     * resets the name, description and point list for the next track.
     */
    public final void parseGpxStream(InputStream inputStream) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputStream, null);

            int eventType = parser.getEventType();
            String currentTrackName = null;
            String currentTrackDescription = null;
            ArrayList<LatLng> currentCoordinates = new ArrayList<>();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        // Any name or desc element updates these, so the last one read before the
                        // closing trk tag labels the track.
                        if ("name".equals(tagName)) {
                            currentTrackName = parser.nextText().trim();
                        } else if ("desc".equals(tagName)) {
                            currentTrackDescription = parser.nextText().trim();
                        } else if ("trkpt".equals(tagName)) {
                            // GPX stores the position as lat and lon attributes of trkpt, already
                            // in latitude, longitude order.
                            double lat = Double.parseDouble(parser.getAttributeValue(null, "lat"));
                            double lon = Double.parseDouble(parser.getAttributeValue(null, "lon"));
                            currentCoordinates.add(new LatLng(lat, lon));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = parser.getName();
                        if ("trk".equals(tagName)) {
                            ImportItem importItem = new ImportItem(currentTrackName, currentTrackDescription, currentCoordinates);
                            items.add(importItem);
                            // A new list is needed because the ImportItem keeps the old one;
                            // clearing it would empty the stored track.
                            currentCoordinates = new ArrayList<>();
                            currentTrackName = null;
                            currentTrackDescription = null;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("GPX Parse Error", "Error parsing GPX", e);
        }
    }

    /**
     * Posts to the UI thread so the background import methods can call it.
     */
    public static void showToast(final Activity activity, final String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());

    }

    /**
     * Returns the text after the last dot of the display name for content URIs, or of the path for
     * file URIs. For example "farm.plot.kml" gives "kml". It returns null when there is no dot,
     * the dot is the first character (".kml"), or the scheme is something else.
     */
    public final String getFileExtension(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String displayName = cursor.getString(cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME));
                    int cut = displayName.lastIndexOf('.');
                    if (cut > 0) {
                        result = displayName.substring(cut + 1);
                    }
                }
            }
        } else if (uri.getScheme().equals("file")) {
            String path = uri.getPath();
            int cut = path.lastIndexOf('.');
            if (cut > 0) {
                result = path.substring(cut + 1);
            }
        }
        return result;
    }

    @Override
    public final void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and drops activities
        // above it instead of stacking a new copy; finish then removes this screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 222) {
            // Only the first result, READ_EXTERNAL_STORAGE, decides whether the import starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startImport();
            } else {
                showToast(this, "Permission denied to read your External storage");
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_select_toggle) {
            // The toggle only touches filteredItems, so items hidden by the current search keep
            // their selection.
            allSelected = !allSelected;
            if (allSelected) {
                // Select all items
                for (ImportItem item1 : adapter.filteredItems) {
                    item1.setSelected(true);
                }
                adapter.notifyDataSetChanged();
                adapter.listener.onItemsSelected();
            } else {
                // Unselect all items
                for (ImportItem item1 : adapter.filteredItems) {
                    item1.setSelected(false);
                }
                adapter.notifyDataSetChanged();
                adapter.listener.onItemsSelected();
            }
            // updateImportButton recomputes allSelected from the filtered items, so the flag
            // flipped above gets corrected if it no longer matches the list.
            updateImportButton();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_import_activity, menu);
        selectToggleItem = menu.findItem(R.id.action_select_toggle);
        searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both callbacks refilter the adapter and refresh the toggle icon; returning false
                // leaves the default SearchView handling in place.
                adapter.getFilter().filter(query);
                updateSelectAllIcon();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                adapter.getFilter().filter(newText);
                updateSelectAllIcon();
                return false;
            }
        });

        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Runs when the menu is rebuilt, so the toggle icon follows allSelected.
        if (allSelected) {
            selectToggleItem.setIcon(getResources().getDrawable(R.drawable.ic_deselect_all)); // Set deselect icon
        } else {
            selectToggleItem.setIcon(getResources().getDrawable(R.drawable.ic_select_all)); // Set select icon
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public final void updateSelectAllIcon() {
        // Starts true, so an empty filtered list counts as all selected and shows the deselect
        // icon.
        boolean allSelected = true;
        for (ImportItem item : adapter.filteredItems) {
            if (!item.getSelected()) {
                allSelected = false;
                break;
            }
        }
        this.allSelected = allSelected;
        // selectToggleItem is null until onCreateOptionsMenu has run; the flag is still updated so
        // onPrepareOptionsMenu can use it later.
        if (selectToggleItem == null) return;
        if (this.allSelected) {
            selectToggleItem.setIcon(getResources().getDrawable(R.drawable.ic_deselect_all)); // Set deselect icon
        } else {
            selectToggleItem.setIcon(getResources().getDrawable(R.drawable.ic_select_all)); // Set select icon
        }
    }

    /**
     * Reads KML coordinate tuples "lon,lat[,alt]" separated by whitespace and ignores altitude.
     * For example "-122.08,37.42,0 -122.09,37.43,0" gives LatLng(37.42,-122.08) and
     * LatLng(37.43,-122.09). Callers trim the text, so no empty leading token comes from the
     * split.
     */
    public static ArrayList<LatLng> parseCoordinates(String coordinatesText) {
        ArrayList<LatLng> coordinates = new ArrayList<>();
        String[] points = coordinatesText.split("\\s+");

        for (String point : points) {
            String[] latLng = point.split(",");
            double latitude = Double.parseDouble(latLng[1]);
            double longitude = Double.parseDouble(latLng[0]);
            coordinates.add(new LatLng(latitude, longitude));
        }

        return coordinates;
    }

    /**
     * Reads DISPLAY_NAME for content URIs and the last path segment for file URIs; any other
     * scheme, or a failed query, returns null.
     */
    private String getFileName(Uri uri) {
        String fileName = null;

        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (uri.getScheme().equals("file")) {
            fileName = uri.getLastPathSegment();
        }
        return fileName;

    }

    public final void updateImportButton() {
        selectedCount = adapter.countSelected();
        Log.d("IMPORT_ACTIVITY", "selectedCount: " + selectedCount);
        // Update the button text based on selectedCount.
        String buttonText;
        if (selectedCount > 0) {
            // For example three selected items show "Import (3)".
            buttonText = "Import" + " (" + selectedCount + ")";
        } else {
            buttonText = "Import";
        }
        importButton.setText(buttonText);
        updateSelectAllIcon();
    }

    public final void showImportedItems() {
        // The adapter takes the same list object as this activity but a separate copy for
        // filtering, so filtering never removes parsed items.
        adapter.items = items;
        adapter.filteredItems = new ArrayList<>(items);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        updateImportButton();
    }

    /**
     * With asLayers, every selected item becomes a layer of one AreaData saved once under
     * fileName. Without it, each item gets its own AreaData saved under the item's name.
     */
    public final void importSelected(boolean asLayers) {
        ArrayList<ImportItem> selected = adapter.getSelectedItems();
        AreaUtils.showProgress(this, "Importing..");
        AreaData areaData = null;
        for (int i = 0; i < selected.size(); i++) {
            ImportItem item = selected.get(i);
            // In layer mode only the first item creates the AreaData, so the area description
            // comes from that first item.
            if (areaData == null || !asLayers) {
                areaData = new AreaData();
                areaData.drawing_mode = "map_mode";
                areaData.description = item.getDescription();
                areaData.layers = new ArrayList<>();
            }
            LayerManager layer = new LayerManager(this, new Matrix(), new Matrix());
            // The id is the layer's position in the area and picks a marker color by cycling: with
            // 5 colors, layer 7 gets markerColors[2]. In separate-area mode every layer is id 0.
            layer.id = areaData.layers.size();
            layer.color = AreaUtils.markerColors[layer.id % AreaUtils.markerColors.length];
            layer.name = item.getName();
            layer.description = item.getDescription();
            for (LatLng latLng : item.getMapPoints()) {
                Point point = new Point(latLng.latitude, latLng.longitude);
                point.latlang = latLng;
                layer.currentPointsList.add(point);
                layer.mapPoints.add(latLng);
            }
            areaData.layers.add(layer);
            if (!asLayers) {
                // The third argument is true only for the last selected item.
                saveArea(areaData, item.getName(), i == selected.size() - 1);
            }
        }
        if (asLayers) {
            saveArea(areaData, fileName, true);
        }
    }

    /**
     * Drops empty layers, places the area at the center of its first layer, stores it locally,
     * then uploads it; the response stores the server's id on the same object and saves it again.
     */
    public final void saveArea(final AreaData areaData, final String areaName, final boolean lastArea) {
        expectedCount++;
        areaData.name = areaName;
        areaData.image_path = areaName + ".jpg";
        ArrayList<LayerManager> layersToRemove = new ArrayList<>();
        for (int i = 0; i < areaData.layers.size(); i++) {
            // The size test keeps at least one layer. With point counts [0, 5, 0] both empty
            // layers go; with [0, 0] the first goes, and for the second 2 - 1 = 1 is not greater
            // than 1, so it stays.
            if (areaData.layers.get(i).getPointCount() == 0 && areaData.layers.size() - layersToRemove.size() > 1) {
                layersToRemove.add(areaData.layers.get(i));
            }
        }
        areaData.layers.removeAll(layersToRemove);

        // Centers the map on the bounds of the first remaining layer only, whatever other layers
        // hold.
        final LatLng center = AreaUtils.buildBounds(areaData.layers.get(0).mapPoints).getCenter();
        areaData.latitude = center.latitude;
        areaData.longitude = center.longitude;
        areaData.map_zoom = 16F;
        areaData.area_unit = MyApplication.getUnitArea();
        areaData.distance_unit = MyApplication.getUnitDistance();
        areaData.updateBounds();
        areaData.serializeSelf();
        // The area is saved locally before the upload, so it exists even if the upload fails.
        areaData.iid = areaBox.put(areaData);
        AreaUtils.uploadAreaData(this, areaData, null, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response without a body goes through onFailure, so it still counts toward
                // completedCount and can close the dialog.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    completedCount++;
                    runOnUiThread(new BackStackListener(ImportActivity.this, 3));

                    String dataId = response.body().string();
                    areaData.data_id = dataId;
                    areaData.Uid = MyApplication.getUid();
                    areaData.device_id = MyApplication.getSavedDeviceId();
                    areaBox.put(areaData);
                    // The dialog closes only once every save has answered. With three areas the
                    // first two responses return here and the third dismisses it.
                    if (completedCount < expectedCount) {
                        Log.d("IMPORT_ACTIVITY", "onResponse: ");
                        return;
                    }
                    AreaUtils.progressDialog.dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                completedCount++;
                // Failures count as completed, so one failed upload can't leave the progress
                // dialog open.
                if (completedCount >= expectedCount) {
                    AreaUtils.progressDialog.dismiss();
                }
                t.printStackTrace();
            }
        });
    }
}
