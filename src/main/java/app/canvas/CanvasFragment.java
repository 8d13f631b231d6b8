package app.canvas;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.adapters.LayerAdapter;
import app.dialogs.ExportTypesDialog;
import app.dialogs.MeasureTypeDialog;
import app.geo.AreaUtils;
import app.monetization.AdManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.FragmentDismissListener;
import io.objectbox.Box;
import storage.ObjectBoxStore;
import veltarex.landcalculator.measuremap.gpsfieldgeo.DrawingView;
import veltarex.landcalculator.measuremap.gpsfieldgeo.GoogleMapView;
import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.customs.ViewClickListener;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.LayerManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.PointsFigure;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Splitter;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Measures areas and distances, either on a Google map ("map_mode") or on a plain drawing canvas.
 * Holds the current area, its layers and the measuring state.
 */
public class CanvasFragment extends Fragment implements ViewClickListener, LayerAdapter.LayerSelectionListener,
        ExportTypesDialog.ExportTypesListener, MeasureTypeDialog.MeasureTypeListener {

    public interface MenuVisibilityListener {
    }

    public static int defaultCode = 0;
    public MenuVisibilityListener menuVisibilityListener;
    public AreaData currentArea;
    public LayerManager currentLayer;
    public ArrayList<LayerManager> layers = new ArrayList<>();
    public Box<AreaData> areaSaver;
    public GoogleMapView mapView;
    public DrawingView canvasView;
    public View rootView;
    public View buttonsLayout;
    public View buttonsButton;
    public View controlsLayout;
    public TextView pointLatLngText;
    public TextView areaText;
    public TextView perimeterText;
    public RecyclerView layersList;
    public LayerAdapter layerAdapter;
    public ExportTypesDialog exportDialog;
    public int screenWidth;
    /**
     * 0 = idle, 1 = manual measuring, 2 = GPS measuring with location updates registered.
     */
    public int measureState;
    public LatLng lastLatLng;
    public String drawingMode = "map_mode";
    public String logTag = "CanvasFragment";
    /**
     * Follows isMeasuring in setMeasuringState. While set, layer labels and the edit menu item are
     * hidden.
     */
    public boolean finished;
    public boolean discardDone = true;
    public boolean autoSaved;
    public boolean layersVisible = true;
    public boolean isMeasuring;
    public boolean handleTouches = true;

    /**
     * The no-argument constructor lets the framework re-create the fragment.
     */
    public CanvasFragment() {
    }

    public CanvasFragment(AreaData areaData) {
        this.currentArea = areaData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode from the arguments comes first. A loaded area's own mode then overrides it, so
        // an area reopens in the mode it was drawn in.
        if (getArguments() != null) drawingMode = getArguments().getString("drawing_mode", drawingMode);
        if (currentArea != null && currentArea.drawing_mode != null && !currentArea.drawing_mode.isEmpty()) drawingMode = currentArea.drawing_mode;
        areaSaver = ObjectBoxStore.boxStore.boxFor(AreaData.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_canvas, container, false);
        mapView = rootView.findViewById(R.id.google_map_view);
        canvasView = rootView.findViewById(R.id.drawing_view);
        buttonsLayout = rootView.findViewById(R.id.buttons_layout);
        buttonsButton = rootView.findViewById(R.id.buttons_button);
        controlsLayout = rootView.findViewById(R.id.controls_layout);
        pointLatLngText = rootView.findViewById(R.id.point_latlng_text);
        areaText = rootView.findViewById(R.id.area_text);
        perimeterText = rootView.findViewById(R.id.perimeter_text);
        layersList = rootView.findViewById(R.id.layers_list);
        layersList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        canvasView.setFragment(this);
        // currentArea is cleared here and set again by setCurrentArea. It is only non-null once
        // that area's layers are loaded.
        AreaData area = currentArea;
        currentArea = null;
        setupMode();
        if (area != null) loadArea(area, true);
        else setCurrentArea(0, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Location updates exist only in GPS state and are removed before the view goes away.
        if (measureState == 2) mapView.unregisterEventListener();
        super.onDestroyView();
    }

    public boolean isMapMode() {
        return "map_mode".equals(drawingMode);
    }

    public void setupMode() {
        boolean mapMode = isMapMode();
        rootView.findViewById(R.id.map).setVisibility(mapMode ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.gps_button).setVisibility(mapMode ? View.VISIBLE : View.GONE);
        mapView.setVisibility(mapMode ? View.VISIBLE : View.GONE);
        canvasView.setVisibility(mapMode ? View.GONE : View.VISIBLE);
        // The static map reference used by figures points at the map only in map mode.
        PointsFigure.map = mapMode ? GoogleMapView.googleMap : null;
        // On this map view's first binding, the static map references are reset before the view is
        // attached to this fragment.
        if (mapMode && mapView.hostFragment == null) {
            GoogleMapView.googleMap = null;
            PointsFigure.map = null;
            mapView.setFragment(this);
        }
        // The flag key includes the user id, so the check runs per user.
        if (mapMode && !MyApplication.preferences.getBoolean("historyBounds" + MyApplication.getUid(), false)) {
            new HistoryBoundsLoader(this).start();
        }
    }

    /**
     * Parses the stored JSON into layers using the canvas matrices, then makes the area current.
     * The camera moves only in map mode, with a ready map and at least one point.
     */
    public void loadArea(AreaData area, boolean moveCamera) {
        area.loadFromJson(getContext(), canvasView.matrix, canvasView.inverseMatrix, true);
        setCurrentArea(0, area);
        if (moveCamera && isMapMode() && GoogleMapView.googleMap != null && currentLayer.getPointCount() > 0) {
            currentLayer.updateMapPoints();
            currentLayer.zoomToFit(false);
        }
    }

    public void setCurrentArea(int index, AreaData area) {
        // Clearing when nothing is loaded and a layer already exists keeps the current unsaved
        // drawing.
        if (area == null && currentArea == null && currentLayer != null) return;
        // On the canvas a fresh area is created in the current mode. In map mode currentArea stays
        // null.
        if (area == null && !isMapMode()) {
            area = new AreaData();
            area.drawing_mode = drawingMode;
        }
        currentArea = area;
        // Scale 1 when there is no area.
        PointsFigure.ActualScale = area != null ? area.computeScale() : 1f;
        // The layers are copied into a new list, which then replaces area.layers. The fragment,
        // the area and the adapter then share one list.
        layers = new ArrayList<>();
        if (area != null && area.layers != null) layers.addAll(area.layers);
        if (area != null) area.layers = layers;
        // There is always at least one layer.
        if (layers.isEmpty()) layers.add(new LayerManager(getContext(), canvasView.matrix, canvasView.inverseMatrix));
        // The index is clamped to the last layer and must not be negative. Example: index 3 with 2
        // layers selects index 1.
        currentLayer = layers.get(Math.min(index, layers.size() - 1));
        for (LayerManager layer : layers) layer.setSelected(layer == currentLayer);
        for (LayerManager layer : layers) layer.showLabels = !finished;
        layerAdapter = new LayerAdapter(layers);
        layerAdapter.listener = this;
        layersList.setAdapter(layerAdapter);
        refreshLayers();
    }

    public void selectLayer(int index) {
        // Clears the selected point on the old layer before switching, so no point stays selected
        // on an inactive layer.
        currentLayer.markerButton.setSelectedPoint(null, currentLayer);
        currentLayer = layers.get(index);
        for (LayerManager layer : layers) layer.setSelected(layer == currentLayer);
        layerAdapter.updateSelectionColors();
        invalidateViews();
    }

    @Override
    public void onLayerSelected(LayerManager layer, int position) {
        selectLayer(position);
    }

    public void addLayer() {
        LayerManager layer = new LayerManager(getContext(), canvasView.matrix, canvasView.inverseMatrix);
        // A new layer takes the distance or area type of the current one.
        layer.isDistanceType = currentLayer.isDistanceType;
        layers.add(layer);
        // The adapter is told about the insert before the new row is selected.
        layerAdapter.notifyItemInserted(layers.size() - 1);
        selectLayer(layers.size() - 1);
    }

    public void startSplit() {
        // Splitting needs a polygon past line creation. Otherwise this does nothing.
        if (!currentLayer.isPastLineCreation()) return;
        Splitter splitter = new Splitter(currentLayer);
        splitter.setPolygon(currentLayer);
        splitter.updateState();
        currentLayer.splitter = splitter;
        currentLayer.getSplitters().add(splitter);
        // An unfinished splitter is removed again in setMeasuringState(false).
        currentLayer.currentState = PointsFigure.State.CREATING_SPLITTER_LINE;
        setMeasuringState(true);
    }

    @Override
    public void onMeasureTypeSelected(boolean isDistance) {
        // A new measurement never edits a loaded map area or adds to a layer that already has
        // points.
        if (isMapMode() && currentArea != null) setCurrentArea(0, null);
        if (currentLayer.getPointCount() > 0) addLayer();
        currentLayer.isDistanceType = isDistance;
        // Scale-by-distance is requested only for the first layer on the canvas.
        if (!isMapMode() && layers.size() == 1) AreaData.ShowScaleByDistanceNow = true;
        measureState = 1;
        setMeasuringState(true);
    }

    @SuppressLint("MissingPermission")
    public void startGps() {
        if (!mapView.hasLocationPermission) {
            Toast.makeText(getContext(), "Location permission is needed", Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentArea != null) setCurrentArea(0, null);
        if (currentLayer.getPointCount() > 0) addLayer();
        measureState = 2;
        setMeasuringState(true);
        // High accuracy, 1000 ms interval. Results arrive on the main looper, so the callback can
        // touch views.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build();
        mapView.fusedLocationClient.requestLocationUpdates(request, mapView.locationCallback, Looper.getMainLooper());
    }

    /**
     * finished and isMeasuring follow the argument, and discardDone is its opposite. Stopping
     * removes GPS updates, resets measureState, deselects the point and drops an unfinished
     * splitter. An area layer with at least 3 points is also moved to polygon editing.
     */
    public void setMeasuringState(boolean measuring) {
        isMeasuring = measuring;
        finished = measuring;
        discardDone = !measuring;
        for (LayerManager layer : layers) layer.showLabels = !measuring;
        if (!measuring) {
            if (measureState == 2) mapView.unregisterEventListener();
            measureState = 0;
            currentLayer.markerButton.setSelectedPoint(null, currentLayer);
            if (currentLayer.currentState == PointsFigure.State.CREATING_SPLITTER_LINE) {
                currentLayer.getSplitters().remove(currentLayer.splitter);
                currentLayer.splitter = null;
                currentLayer.currentState = PointsFigure.State.EDITING_POLYGON;
            }
            if (!currentLayer.isDistanceType && !currentLayer.isPastLineCreation() && currentLayer.getPointCount() >= 3) {
                currentLayer.currentState = PointsFigure.State.EDITING_POLYGON;
            }
        }
        invalidateViews();
    }

    /**
     * Returns true only when the GPS confirmation is shown, so the caller then skips stopping.
     * Measuring stops only on "End".
     */
    public boolean confirmEndGps() {
        if (measureState != 2) return false;
        new AlertDialog.Builder(requireActivity())
                .setTitle("End GPS measuring")
                .setMessage("Do you want to end the GPS measurement?")
                .setView(AdManager.getInstance().getNativeAdView(requireActivity(), 2))
                .setPositiveButton("End", (dialog, which) -> setMeasuringState(false))
                .setNegativeButton("Continue", new NoOpListener())
                .setOnDismissListener(new GpsEndDismissListener(this))
                .show();
        return true;
    }

    public void showSaveDialog() {
        FragmentActivity activity = requireActivity();
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText titleInput = new EditText(activity);
        titleInput.setHint("Title");
        EditText descriptionInput = new EditText(activity);
        descriptionInput.setHint("Description");
        if (currentArea != null && currentArea.name != null) {
            titleInput.setText(currentArea.name);
            descriptionInput.setText(currentArea.description);
        }
        form.addView(titleInput);
        form.addView(descriptionInput);
        // Cleared before the dialog opens, so labels and the edit item come back.
        finished = false;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Save Map")
                .setView(form)
                .setPositiveButton("Save", null)
                .setNegativeButton("Cancel", new CancelSaveListener())
                .setOnDismissListener(new FragmentDismissListener(this, 1))
                .create();
        dialog.setOnShowListener(new SaveDialogShowListener(activity, titleInput, descriptionInput, dialog, this));
        dialog.show();
    }

    public void saveArea(String title, String description) {
        // Stops measuring first so splitter and polygon states settle before serializing.
        setMeasuringState(false);
        // Reusing the current area makes the put below store the same object again instead of a
        // new one.
        AreaData area = currentArea != null ? currentArea : new AreaData();
        area.name = title;
        area.description = description;
        area.drawing_mode = drawingMode;
        area.layers = layers;
        area.area_unit = MyApplication.getUnitArea();
        area.distance_unit = MyApplication.getUnitDistance();
        area.Uid = MyApplication.getUid();
        // Marked unsynced so the upload below picks it up.
        area.synced = false;
        // The saved center is that of the current layer's points only.
        if (isMapMode() && GoogleMapView.googleMap != null && !currentLayer.mapPoints.isEmpty()) {
            LatLng center = AreaUtils.buildBounds(currentLayer.mapPoints).getCenter();
            area.latitude = center.latitude;
            area.longitude = center.longitude;
            area.map_zoom = GoogleMapView.googleMap.getCameraPosition().zoom;
            area.updateBounds();
        }
        area.serializeSelf();
        // put returns the stored id. updateToolbarState treats a non-zero iid as saved.
        area.iid = areaSaver.put(area);
        area.loadedFromJson = true;
        currentArea = area;
        AreaUtils.uploadPendingData(requireActivity());
        invalidateViews();
    }

    public void handleAction(int menuId) {
        if (menuId == R.id.action_edit) {
            measureState = 1;
            setMeasuringState(true);
        } else if (menuId == R.id.action_delete && currentArea != null) {
            new AlertDialog.Builder(requireActivity())
                    .setTitle("Delete")
                    .setMessage("Delete " + currentArea.name + "?")
                    .setPositiveButton("Delete", new DeleteAreaListener(this, currentArea, getContext()))
                    .setNegativeButton("Cancel", new ConfirmCancelListener())
                    .setOnDismissListener(new DialogDismissListener())
                    .show();
        } else if (menuId == R.id.action_share && currentArea != null) {
            exportDialog = new ExportTypesDialog(requireActivity());
            exportDialog.listener = this;
            exportDialog.showShareOptions = isMapMode();
            exportDialog.show();
        }
    }

    @Override
    public void onOptionSelected(int option) {
        // Options: 1 share image, 3 save image, 2 KML, 4 KMZ, anything else GPX.
        exportDialog.dismiss();
        if (option == 1 || option == 3) {
            GoogleMap.SnapshotReadyCallback callback = option == 1 ? new ShareBitmapCallback(this) : new SaveBitmapCallback(this, currentArea);
            if (isMapMode()) GoogleMapView.googleMap.snapshot(callback);
            else callback.onSnapshotReady(AreaUtils.captureView(canvasView));
            return;
        }
        // Every character outside letters, digits, "_" and "-" becomes "_". Example: "North Field
        // #2" becomes "North_Field__2".
        String name = currentArea.name.replaceAll("[^A-Za-z0-9_-]", "_");
        try {
            if (option == 2) {
                File file = new File(requireContext().getCacheDir(), name + ".kml");
                OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file));
                currentArea.exportKml(writer);
                writer.close();
                shareFile(file, "application/vnd.google-earth.kml+xml");
            } else if (option == 4) {
                File file = new File(requireContext().getCacheDir(), name + ".kmz");
                ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
                // The KMZ holds one entry, doc.kml.
                zip.putNextEntry(new ZipEntry("doc.kml"));
                currentArea.exportKml(new OutputStreamWriter(zip));
                zip.closeEntry();
                zip.close();
                shareFile(file, "application/vnd.google-earth.kmz");
            } else {
                File file = new File(requireContext().getCacheDir(), name + ".gpx");
                FileWriter writer = new FileWriter(file);
                currentArea.exportGpx(writer);
                writer.close();
                shareFile(file, "application/gpx+xml");
            }
        } catch (IOException e) {
            // On failure the error is only logged and nothing is shared.
            Log.d(logTag, "export: " + e.getMessage());
        }
    }

    public void shareFile(File file, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        // The authority is the package name plus ".provider". The read grant lets the receiving
        // app open the content URI.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    public static Bitmap composeMapImage(CanvasFragment fragment, Bitmap bitmap) {
        // A mutable ARGB_8888 copy is needed to draw on. In map mode the overlay view is drawn
        // over the map snapshot.
        Bitmap image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (fragment.isMapMode()) fragment.mapView.draw(new Canvas(image));
        return image;
    }

    public void exportPdf(AreaData area, Bitmap bitmap) {
        PdfDocument document = new PdfDocument();
        // One page, sized in bitmap pixels.
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create());
        page.getCanvas().drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);
        File file = new File(requireContext().getCacheDir(), area.name.replaceAll("[^A-Za-z0-9_-]", "_") + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } catch (IOException e) {
            Log.d(logTag, "exportPdf: " + e.getMessage());
        }
        document.close();
        shareFile(file, "application/pdf");
    }

    public void updateToolbarState() {
        // The menu exists only in MainActivity and only after its items are set.
        if (!(getActivity() instanceof MainActivity)) return;
        MainActivity activity = (MainActivity) getActivity();
        if (activity.editItem == null) return;
        boolean saved = currentArea != null && currentArea.iid != 0;
        activity.editItem.setVisible(saved && !finished);
        activity.deleteItem.setVisible(saved);
        activity.shareItem.setVisible(saved);
    }

    public void updateResultViews() {
        // Safe to call before the view exists or before any layer is set.
        if (areaText == null || currentLayer == null) return;
        areaText.setVisibility(currentLayer.isDistanceType ? View.GONE : View.VISIBLE);
        areaText.setText("Area: " + AreaUtils.formatDefaultUnit(currentLayer.area));
        perimeterText.setText((currentLayer.isDistanceType ? "Distance: " : "Perimeter: ") + AreaUtils.formatUnit(currentLayer.perimeter, true));
    }

    public void refreshLayers() {
        // Forces every layer to recompute its area and perimeter on the next draw.
        PointsFigure.ForceCalculation = true;
        for (LayerManager layer : layers) layer.isDirty = true;
        invalidateViews();
    }

    public void invalidateViews() {
        // Does nothing before onCreateView.
        if (rootView == null) return;
        mapView.invalidate();
        canvasView.invalidate();
        updateResultViews();
    }

    @Override
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.buttons_button) {
            MeasureTypeDialog dialog = new MeasureTypeDialog(requireActivity());
            dialog.listener = this;
            dialog.show();
        } else if (id == R.id.gps_button) {
            startGps();
        } else if (id == R.id.stop_button) {
            // While GPS is active, stopping asks for confirmation first. Otherwise it stops at
            // once.
            if (!confirmEndGps()) setMeasuringState(false);
        } else if (id == R.id.save_button) {
            showSaveDialog();
        } else if (id == R.id.layer_button) {
            addLayer();
        } else if (id == R.id.split_button) {
            startSplit();
        }
    }
}
