package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaDataManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import app.analytics.Analytics;
import app.canvas.CanvasFragment;
import app.canvas.DashboardFragment;
import app.canvas.HistoryFragment;
import app.monetization.ClearDataClickListener;
import app.monetization.GoogleSignInHelper;
import app.monetization.NoOpClickListener;
import listeners.BackStackListener;
import tasks.UiUpdateTask;
import app.geo.AreaUtils;

/**
 * Applies a drawer choice. It resets the toolbar items, then either picks the fragment to show or
 * starts an outside screen, and finally swaps the content frame. areaData may be null; it is
 * passed to the canvas fragment.
 */
public final class NavigationTask implements Runnable {
    public final AreaData areaData;
    public final int itemId;
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        AreaData areaData = this.areaData;
        int itemId = this.itemId;
        MenuItem searchItem;
        // searchItem is the check that the options menu exists; before that, no menu item is
        // touched. The other items are used without their own null check, so they must be set
        // whenever searchItem is.
        if ((searchItem = mainActivity.searchItem) != null) {
            searchItem.setVisible(false);
            mainActivity.searchMapItem.setVisible(false);
            mainActivity.editItem.setVisible(false);
            mainActivity.deleteItem.setVisible(false);
            // Share is offered only when an area is open.
            mainActivity.shareItem.setVisible(areaData != null);
            mainActivity.searchSavedItem.setVisible(true);
            // Closes any open search first, so the next screen starts without a query.
            if (!mainActivity.searchView.isIconified()) {
                mainActivity.searchView.setIconified(true);
            }
            mainActivity.searchItem.collapseActionView();
        }
        final Bundle bundle = new Bundle();
        if (itemId == R.id.nav_dashboard) {
            mainActivity.adBannerView.setVisibility(View.GONE);
            mainActivity.currentFragment = new DashboardFragment();
            if (mainActivity.searchSavedItem != null) {
                mainActivity.searchSavedItem.setVisible(false);
                // The third UiUpdateTask argument is false for dashboard and history and true for
                // map. For home it is true only when the area was drawn in "map_mode".
                mainActivity.runOnUiThread(new UiUpdateTask(1, mainActivity, false));
                mainActivity.changeAreaUnitsItem.setVisible(false);
                mainActivity.changeDistanceUnitsItem.setVisible(false);
            }
        } else if (itemId == R.id.nav_home) {
            // Unlike dashboard, this branch sets the unit items without a menu check, so it
            // expects the menu to be inflated.
            mainActivity.changeAreaUnitsItem.setVisible(true);
            mainActivity.changeDistanceUnitsItem.setVisible(true);
            CanvasFragment canvasFragment = new CanvasFragment(areaData);
            mainActivity.currentFragment = canvasFragment;
            canvasFragment.menuVisibilityListener = mainActivity.menuVisibilityListener;
            // Home always opens the fragment in canvas_mode; only the toolbar follows the area's
            // own drawing_mode.
            bundle.putString("drawing_mode", "canvas_mode");
            mainActivity.currentFragment.setArguments(bundle);
            mainActivity.runOnUiThread(new UiUpdateTask(1, mainActivity, areaData != null && areaData.drawing_mode != null && areaData.drawing_mode.equals("map_mode")));

        }
        // This starts a separate chain from the one above. Dashboard, home and pricing pass
        // through the chain below without matching any item.
        if (itemId == R.id.nav_pricing) {
            mainActivity.listProducts("nav_pricing");
        }
        if (itemId == R.id.nav_map) {
            mainActivity.changeAreaUnitsItem.setVisible(true);
            mainActivity.changeDistanceUnitsItem.setVisible(true);
            CanvasFragment canvasFragment = new CanvasFragment(areaData);
            mainActivity.currentFragment = canvasFragment;
            canvasFragment.menuVisibilityListener = mainActivity.menuVisibilityListener;
            bundle.putString("drawing_mode", "map_mode");
            mainActivity.currentFragment.setArguments(bundle);
            // Map mode passes true to the toolbar whatever areaData holds.
            mainActivity.runOnUiThread(new UiUpdateTask(1, mainActivity, true));
        } else if (itemId == R.id.nav_history) {
            if (mainActivity.searchItem != null) {
                mainActivity.searchItem.setVisible(true);
                mainActivity.searchSavedItem.setVisible(false);
                mainActivity.changeAreaUnitsItem.setVisible(false);
                mainActivity.changeDistanceUnitsItem.setVisible(false);
                mainActivity.mapTypeHybridItem.setVisible(false);
                mainActivity.mapTypeNormalItem.setVisible(false);
                mainActivity.mapTypeSatelliteItem.setVisible(false);
                mainActivity.mapTypeTerrainItem.setVisible(false);
            }
            mainActivity.currentFragment = new HistoryFragment();
            mainActivity.runOnUiThread(new UiUpdateTask(1, mainActivity, false));
            bundle.putString("type", "all");
            mainActivity.currentFragment.setArguments(bundle);
            // The history search listener is attached only here, and it casts currentFragment to
            // HistoryFragment.
            mainActivity.searchView.setOnQueryTextListener(new HistorySearchListener(mainActivity));
        } else {
            // These items leave currentFragment as it was, so the replace at the end runs again
            // with whatever fragment was already current.
            if (itemId != R.id.nav_setting) {
                if (itemId == R.id.nav_login) {
                    mainActivity.signInHelper.startSignIn();
                } else if (itemId == R.id.nav_sync) {
                    // Pending local data is uploaded first, then the sync runs.
                    AreaUtils.uploadPendingData(mainActivity);
                    AreaDataManager.sync(mainActivity);
                } else {
                    if (itemId == R.id.nav_tutorials) {
                        String playlistUrl = AreaUtils.playlistUrl;
                        Intent callYouTube = new Intent("android.intent.action.VIEW");
                        callYouTube.setData(Uri.parse(playlistUrl));
                        // If nothing can open the link, the error appears as a toast instead of
                        // crashing.
                        try {
                            mainActivity.startActivity(callYouTube);
                        } catch (Exception e) {
                            String text = "Error: " + e.getMessage();
                            Toast.makeText(mainActivity, text, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (itemId == R.id.nav_logout) {
                            // History bounds are cleared and pending data uploaded before the
                            // dialog shows, so both happen even if the user answers no.
                            MyApplication.setHistoryBounds(false);
                            AreaUtils.uploadPendingData(mainActivity);
                            GoogleSignInHelper gsih = mainActivity.signInHelper;
                            AlertDialog.Builder builder = new AlertDialog.Builder(gsih.activity);
                            builder.setTitle("Logout");
                            builder.setMessage("Are you sure you want Logout? All your offline data will be lost.");
                            // Yes clears the local data and signs out; no does nothing.
                            builder.setPositiveButton(android.R.string.yes, new ClearDataClickListener(gsih));
                            builder.setNegativeButton(android.R.string.no, new NoOpClickListener());
                            builder.setIcon(android.R.drawable.ic_dialog_alert);
                            builder.show();
                        } else if (itemId == R.id.nav_import) {
                            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("*/*");
                            intent.putExtra("android.intent.extra.MIME_TYPES",
                                    new String[] {"application/zip", "application/vnd.google-earth.kmz", "application/vnd.google-earth.kml+xml", "application/json", "application/geo+json", "application/octet-stream"});
                            // The picked file comes back to onActivityResult with request code 42.
                            mainActivity.startActivityForResult(intent, 42);
                        } else if (itemId == R.id.nav_rateus) {
                            Analytics.getInstance(MyApplication.appContext).logEvent("Rate Us", "MainActivity");
                            AreaUtils.openPlayStore(mainActivity);
                        } else if (itemId == R.id.nav_instagram) {
                            Analytics.getInstance(MyApplication.appContext).logEvent("Nav_instagram", "MainActivity");
                            Uri instaUri = Uri.parse("http://instagram.com/_u/" + AreaUtils.channelName);
                            Intent instagramIntent = new Intent("android.intent.action.VIEW", instaUri);
                            // Pinned to the app's package. If that app is missing,
                            // ActivityNotFoundException leads to the web profile address, without
                            // the "_u/" path.
                            instagramIntent.setPackage("com.instagram.android");
                            try {
                                mainActivity.startActivity(instagramIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/" + AreaUtils.channelName));
                                mainActivity.startActivity(intent);
                            }
                        } else {
                            if (itemId == R.id.nav_help) {
                                Analytics.getInstance(MyApplication.appContext).logEvent("Help", "MainActivity");
                                String url = "https://api.whatsapp.com/send?phone=" + AreaUtils.supportPhone;
                                Intent whatsappIntent = new Intent("android.intent.action.VIEW");
                                whatsappIntent.setData(Uri.parse(url));
                                try {
                                    mainActivity.startActivity(whatsappIntent);
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(mainActivity, "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
                                }
                            } else if (itemId == R.id.nav_share) {
                                Analytics.getInstance(MyApplication.appContext).logEvent("Share", "MainActivity");
                                String shareBody = "I recommend you this application for calculating irregular  distance/area, sub division measurements in local units.\nYou can add your own custom unit too.\n\n*Easy Area*\nDOWNLOAD: https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName();
                                AreaUtils.shareImage(mainActivity, null, shareBody);
                            }
                        }
                    }
                }
            } else {
                // Opens this app's system details screen in a new task, kept out of history and
                // recents.
                Intent settingsIntent = new Intent();
                settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.addCategory("android.intent.category.DEFAULT");
                settingsIntent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mainActivity.startActivity(settingsIntent);
            }
        }
        if (mainActivity.currentFragment != null) {
            FragmentManager fm = mainActivity.getSupportFragmentManager();
            BackStackListener commitTask = new BackStackListener(mainActivity, 4);
            // BackStackListener kind 4 runs once the transaction commits.
            fm.beginTransaction().replace(R.id.content_frame, mainActivity.currentFragment).setReorderingAllowed(true).runOnCommit(commitTask).commit();
        }
    }

    public NavigationTask(final MainActivity activity, final AreaData areaData, final int itemId) {
        this.activity = activity;
        this.areaData = areaData;
        this.itemId = itemId;
    }
}
