/*
 * MainActivity hosts the drawer, toolbar and options menu, and passes activity-level events to
 * whichever fragment is held in currentFragment. Most handlers test currentFragment with
 * instanceof and forward to a CanvasFragment or DashboardFragment; because instanceof is false for
 * null, they fall through to their default branch until a fragment is set. onCreate builds the
 * layout, drawer and Google sign-in. onCreateOptionsMenu then caches the menu items, picks the
 * first screen from the launch intent, and starts the units fetch and the update check that gates
 * ad loading. onResume refreshes the plan, preloads ads and queries purchases once. Later results
 * come back through onActivityResult, keyed by request code.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.sangcomz.fishbun.Fishton;
import com.sangcomz.fishbun.MimeType;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.sangcomz.fishbun.ui.album.ui.AlbumActivity;

import veltarex.landcalculator.measuremap.gpsfieldgeo.GoogleMapView;
import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.customs.ViewClickListener;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.PointsFigure;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Unit;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.UnitsManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import app.adapters.UnitsAdapter;

import app.monetization.AdManager;
import app.monetization.BillingManager;
import app.monetization.GoogleSignInHelper;
import app.monetization.ReviewHelper;

import app.dialogs.PlaceSearchPopup;
import app.dialogs.ScalePopup;
import app.dialogs.UnitsDialog;
import app.dialogs.UnitsListDialog;

import app.canvas.CanvasFragment;
import app.canvas.DashboardFragment;
import app.canvas.DashboardLoader;

import app.geo.AreaUtils;
import helpers.UpdateCheckCallback;
import helpers.UserPlanCallback;

import listeners.CompletionListener;
import listeners.OptionListener;
import listeners.UnitsListListener;

import billing.InAppQueryListener;

import app.network.ApiClient;

import app.analytics.Analytics;

import com.android.volley.VolleyError;

import retrofit2.Call;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Closed by navigateTo after each navigation, and the target of the drawer listeners
     * registered in onCreate.
     */
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;


    public NavigationView navigationView;


    /**
     * These menu item fields stay null until onCreateOptionsMenu inflates the menu, so code that
     * runs earlier must not rely on them.
     */
    public MenuItem changeScaleItem;
    public MenuItem mapTypeSatelliteItem;
    public MenuItem searchSavedItem;
    public MenuItem mapTypeTerrainItem;
    public MenuItem importPhotoItem;
    public MenuItem mapTypeHybridItem;
    public MenuItem changeDistanceUnitsItem;

    public MenuItem shareItem;

    public MenuItem searchMapItem;
    /**
     * Action views taken from searchItem and searchMapItem; onActivityResult collapses
     * searchMapView after every result.
     */
    public SearchView searchView;
    public MenuItem searchItem;
    public SearchView searchMapView;
    public MenuItem changeAreaUnitsItem;
    public MenuItem mapTypeNormalItem;
    public MenuItem editItem;
    public MenuItem deleteItem;
    /**
     * An anonymous implementation that overrides nothing, created once per activity instance.
     */
    public CanvasFragment.MenuVisibilityListener menuVisibilityListener;

    /**
     * Assigned in onCreate; onActivityResult and listProducts dereference it, so they depend on
     * onCreate having finished its normal path.
     */
    public GoogleSignInHelper signInHelper;
    /**
     * Banner container whose visibility is switched by the drawer slide callback and by the banner
     * AdListener built in onCreateOptionsMenu.
     */
    public RelativeLayout adBannerView;
    public TextView userNameView;
    public MenuItem loginItem;
    public MenuItem logoutItem;
    public MenuItem syncItem;
    public AdView adView;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Shared state that decides where menu actions, results, back presses and view clicks are
     * forwarded; it is only read in this class.
     */
    public Fragment currentFragment;

    public MainActivity() {
        // The constructor leaves currentFragment null, so until a fragment is set every instanceof
        // check below is false.
        menuVisibilityListener = new CanvasFragment.MenuVisibilityListener() {
        };
        currentFragment = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the sign-in helper first, so a sign-in result is handled whatever
        // branch below matches.
        signInHelper.setActivityResult(requestCode, resultCode, intent);
        if (requestCode == 111 && resultCode == RESULT_OK && intent != null) {
            // Request code 111 is the album picker launched from import_photo with maxCount 1, so
            // only the first URI in the "intent_path" list is read.
            Uri uri = (Uri) intent.getParcelableArrayListExtra("intent_path").get(0);
            try {
                // If the bitmap cannot be decoded, the IOException is printed and no photo is set;
                // the photo is also dropped when the canvas fragment is not showing.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                if (currentFragment instanceof CanvasFragment) {
                    ((CanvasFragment) currentFragment).canvasView.setMapPhoto(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1231 && intent != null) {
            // Code 1231 is the autocomplete overlay from action_searchmap, which asks only for
            // LAT_LNG; that is why the marker title is built from the coordinates rather than a
            // name.
            Place place = Autocomplete.getPlaceFromIntent(intent);
            // The map is held in a static field that may not exist yet; without it the chosen
            // place is ignored.
            if (GoogleMapView.googleMap != null) {
                MarkerOptions options = new MarkerOptions();
                options.title(place.getLatLng() + " ");
                options.position(place.getLatLng());
                GoogleMapView.googleMap.addMarker(options);
                // Centres the camera on the picked place at zoom 15 without animation.
                GoogleMapView.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 15.0f));
            }

        } else if (requestCode == 42 && resultCode == RESULT_OK && intent != null) {

            // For request code 42 the returned document URI is passed to ImportActivity as a
            // string extra, tagged with type "kml".
            Uri uri_f = intent.getData();
            Intent k = new Intent(MainActivity.this, ImportActivity.class);
            k.putExtra("fileUri", uri_f.toString());
            k.putExtra("type", "kml");
            startActivity(k);

        }

        // Runs after every result, whatever its code, so the map search box always closes.
        // searchMapView is null before the menu exists, which the check guards.
        if (searchMapView != null) {
            searchMapView.setIconified(true);
            searchMapItem.collapseActionView();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the database failed to start, the task is replaced by ErrorActivity, and the early
        // return skips every setup step below.
        if (MyApplication.objectBoxFailed) {
            Intent intent = new Intent(MainActivity.this, ErrorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }


        // Places must be initialised before the Autocomplete intent in onOptionsItemSelected is
        // built.
        Places.initialize(getApplicationContext(), getString(R.string.MAPS_API_KEY));
        Analytics.getInstance(this);
        // A random UUID is stored as "DeviceID" only when none is saved, so the id stays the same
        // across launches; commit writes it synchronously.
        if (MyApplication.getSavedDeviceId() == null) {
            String deviceId = UUID.randomUUID().toString();
            MyApplication.editor.putString("DeviceID", deviceId);
            MyApplication.editor.commit();
        }

        setContentView(R.layout.activity_main);
        CoordinatorLayout layout = findViewById(R.id.coordinatorLayout);
        AppBarLayout appbarview = findViewById(R.id.appbarlayout);
        adBannerView = findViewById(R.id.adBannerView);
        adView = findViewById(R.id.adView);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // called below, otherwise those calls get null.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle is added as a drawer listener so its hamburger icon animates with the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float v) {

                // While the drawer slides over the dashboard, the dashboard root is made visible;
                // on other screens the banner is hidden for non-premium users so it does not show
                // through the drawer.
                if (currentFragment instanceof DashboardFragment) {
                    View rootView = ((DashboardFragment) currentFragment).rootView;
                    if (rootView != null)
                        rootView.setVisibility(View.VISIBLE);

                } else {
                    if (!AdManager.premium) adBannerView.setVisibility(View.INVISIBLE);
                }


            }

            @Override
            public void onDrawerStateChanged(int newState) {


                // Called on each drawer state transition (dragging, settling, idle), and each call
                // starts a new thread: DashboardLoader when the dashboard has a root view,
                // otherwise ActivityTask for non-premium users.
                if (currentFragment instanceof DashboardFragment) {

                    DashboardFragment dashboard = (DashboardFragment) currentFragment;
                    if (dashboard.rootView != null) {
                        new Thread(new DashboardLoader(dashboard)).start();
                    }
                } else {
                    if (AdManager.premium) {
                        return;
                    }
                    Thread task = new Thread(new ActivityTask(MainActivity.this));
                    task.start();

                }


            }
        });
        // sync the toggle's indicator with the current drawer state
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list keeps the original colours of the menu icons instead of tinting them.
        navigationView.setItemIconTintList(null);

        navigationView.setNavigationItemSelectedListener(this);
        View headerLayout =
                navigationView.getHeaderView(0);
        // Login, logout and sync are shown in pairs opposite each other: signed in shows logout
        // and sync, signed out shows only login.
        loginItem = navigationView.getMenu().findItem(R.id.nav_login);
        logoutItem = navigationView.getMenu().findItem(R.id.nav_logout);
        syncItem = navigationView.getMenu().findItem(R.id.nav_sync);
        userNameView = headerLayout.findViewById(R.id.user_name);
        ImageView featureImage = ((ImageView) headerLayout.findViewById(R.id.feature_image));
        ConstraintLayout featureLayout = headerLayout.findViewById(R.id.feature);
        ConstraintLayout proLayout = headerLayout.findViewById(R.id.feature);



        // On a non-null account the header greets the user, the display name is saved as
        // "UserName", and the drawer items switch to the signed-in set; a null account changes
        // nothing.
        GoogleSignInHelper helper = new GoogleSignInHelper(MainActivity.this, new GoogleSignInHelper.SignInCallback() {
            @Override
            public void onSignedIn(GoogleSignInAccount account) {
                if (account != null) {
                    userNameView.setText("Hi, " + account.getDisplayName());
                    String username = account.getDisplayName();
                    MyApplication.editor.putString("UserName", username);
                    MyApplication.editor.commit();
                    loginItem.setVisible(false);
                    logoutItem.setVisible(true);
                    syncItem.setVisible(true);
                    if (currentFragment instanceof CanvasFragment) {
                        CanvasFragment canvas = (CanvasFragment) currentFragment;
                    }
                }
            }
        });
        signInHelper = helper;
        // Requests the email scope on top of the default sign-in, and stores the client directly
        // on the helper for its later sign-in calls.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        helper.signInClient = GoogleSignIn.getClient(helper.activity, options);


        // Sets the initial drawer state from an existing sign-in, so the items are correct before
        // any callback fires.
        if (signInHelper.isSignedIn()) {
            loginItem.setVisible(false);
            logoutItem.setVisible(true);
            syncItem.setVisible(true);
        } else {
            loginItem.setVisible(true);
            logoutItem.setVisible(false);
            syncItem.setVisible(false);
        }


    }

    /**
     * Opens an "AREA" UnitsDialog seeded with currentValue, for example the selected layer's area
     * from change_areaunits, or 0 when there is none.
     */
    public final void showAreaUnitsDialog(double currentValue) {
        UnitsDialog dialog = new UnitsDialog(MainActivity.this, "AREA", currentValue);
        dialog.setItemListener(new UnitsAdapter.UnitClickListener() {
            @Override
            public void onUnitClick(Unit unit) {
                Analytics.getInstance(MainActivity.this).logUnitSelection(unit);
                // The unit's own type decides which preference is written, so the area and
                // distance dialogs share the same logic; the id is stored as a string through ""
                // +.
                if (unit.getType().equals("AREA"))
                    MyApplication.setUnitArea("" + unit.getUnitId());
                else MyApplication.setUnitDistance("" + unit.getUnitId());
                // A unit pick shows an interstitial and then closes the dialog; the dismiss
                // listener below redraws the canvas layers in the new units.
                AdManager.getInstance().showInterstitial(MainActivity.this);
                dialog.dismiss();

            }
        });
        dialog.show();
        // Registering the listener after show still works because the dialog is only dismissed
        // later, by a user action.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (currentFragment instanceof CanvasFragment) {
                    ((CanvasFragment) currentFragment).refreshLayers();
                }
            }
        });
    }

    /**
     * Same flow as showAreaUnitsDialog, but for "DISTANCE" and seeded with the layer perimeter.
     */
    public final void showDistanceUnitsDialog(double currentValue) {

        UnitsDialog dialog = new UnitsDialog(this, "DISTANCE", currentValue);
        dialog.setItemListener(new UnitsAdapter.UnitClickListener() {
            @Override
            public void onUnitClick(Unit unit) {
                Analytics.getInstance(MainActivity.this).logUnitSelection(unit);
                if (unit.getType().equals("AREA"))
                    MyApplication.setUnitArea("" + unit.getUnitId());
                else MyApplication.setUnitDistance("" + unit.getUnitId());
                AdManager.getInstance().showInterstitial(MainActivity.this);

                dialog.dismiss();

            }
        });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (currentFragment instanceof CanvasFragment) {
                    ((CanvasFragment) currentFragment).refreshLayers();
                }

            }
        });

    }

    /**
     * Parses coordinates from a geo string. For example, "geo:12.5,77.3?q=park" yields
     * scheme-specific part "12.5,77.3?q=park", which is cut at "?q=" and split into 12.5 and 77.3.
     */
    public static LatLng parseGeoLocation(String geoLocation) {
        try {
            Uri uri = Uri.parse(geoLocation);
            String schemeSpecificPart = uri.getSchemeSpecificPart();
            String[] parts = null;
            // Only a "?q=" suffix is removed; with any other query, such as "1,2?z=10", the second
            // part is "2?z=10", parsing throws, and null is returned.
            if (schemeSpecificPart.indexOf("?q=") != -1) {
                parts = schemeSpecificPart.substring(0, schemeSpecificPart.indexOf("?q=")).split(",");
            } else
                parts = schemeSpecificPart.split(",");
            // A string with one number, or none, gives null. Extra values such as an altitude in
            // "1,2,30" are ignored because only parts[0] and parts[1] are read.
            if (parts.length < 2) {
                return null;
            }


            double latitude = Double.parseDouble(parts[0]);
            double longitude = Double.parseDouble(parts[1]);
            return new LatLng(latitude, longitude);

        } catch (NumberFormatException e) {
            // Handle the case where the coordinates are not valid numbers
            Log.e("GeoURI", "Error parsing URI", e);
            return null;
        } catch (Exception e) {
            // Handle other potential exceptions
            Log.e("GeoURI", "Unexpected error parsing URI", e);
            return null;
        }
    }

    /**
     * Signed-out users are sent to sign-in and see no products on this call. Signed-in users
     * either start the billing connection, passing from and this, or see the product list at once
     * when already connected.
     */
    public final void listProducts(String from) {

        if (!signInHelper.isSignedIn()) {
            signInHelper.startSignIn();
        } else {

            Log.d("BILLING", "list product called ");
            if (!BillingManager.getInstance().connected) {

                BillingManager.getInstance().startConnection(MyApplication.appContext, from, this);

            } else {

                BillingManager.getInstance().showProducts(from, this);
                Log.d("BILLING", "Called showProducts Directly as already ready");

            }
        }
        // The pricing screen view is logged on every call, including calls that only start
        // sign-in.
        Analytics.getInstance(MyApplication.appContext).logScreen(from, "PricingDialog");

    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (currentFragment instanceof DashboardFragment) {
            ReviewHelper.getInstance(this).requestReview(new ReviewHelper.ReviewCallback() {
                @Override
                public void onFinished() {
                    // currentFragment is read again here because the review callback can run after
                    // the screen has changed.
                    Fragment fragment = currentFragment;
                    if (fragment instanceof DashboardFragment) {

                        View rootView = ((DashboardFragment) fragment).rootView;
                        if (rootView != null)
                            rootView.setVisibility(View.VISIBLE);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    // Native ad view 1 is the one created in onResume; the dialog cannot be
                    // cancelled, so the user must pick yes or no.
                    builder.setView(AdManager.getInstance().getNativeAdView(MainActivity.this, 1));
                    builder.setCancelable(false);
                    builder.setTitle("Exit App");
                    builder.setMessage("Are you sure you want exit?");
                    builder.setPositiveButton(android.R.string.yes, new ConfirmClickListener(MainActivity.this));
                    builder.setNegativeButton(android.R.string.no, new CancelClickListener(1));
                    builder.setOnDismissListener(new FragmentDismissListener(MainActivity.this, 0));
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.show();

                }
            });
        } else if (currentFragment instanceof CanvasFragment && ((CanvasFragment) currentFragment).isMeasuring) {
            // When confirmEndGps shows no dialog, measuring is stopped directly here.
            boolean endDialogShown = ((CanvasFragment) currentFragment).confirmEndGps();
            if (!endDialogShown) {
                ((CanvasFragment) currentFragment).setMeasuringState(false);
            }
        } else if (currentFragment instanceof CanvasFragment && ((CanvasFragment) currentFragment).isMapMode() && ((CanvasFragment) currentFragment).currentArea != null) {
            ((CanvasFragment) currentFragment).setCurrentArea(0, null);
        } else {
            navigateTo(R.id.nav_dashboard, null);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        importPhotoItem = menu.findItem(R.id.import_photo);
        changeScaleItem = menu.findItem(R.id.change_scale);
        changeAreaUnitsItem = menu.findItem(R.id.change_areaunits);
        changeDistanceUnitsItem = menu.findItem(R.id.change_distanceunits);

        mapTypeHybridItem = menu.findItem(R.id.map_type_hybrid);
        mapTypeNormalItem = menu.findItem(R.id.map_type_normal);
        mapTypeSatelliteItem = menu.findItem(R.id.map_type_satellite);
        mapTypeTerrainItem = menu.findItem(R.id.map_type_terrain);

        searchItem = menu.findItem(R.id.action_search);
        searchSavedItem = menu.findItem(R.id.search_saved);
        searchMapItem = menu.findItem(R.id.action_searchmap);
        editItem = menu.findItem(R.id.action_edit);
        deleteItem = menu.findItem(R.id.action_delete);
        shareItem = menu.findItem(R.id.action_share);

        searchView = (SearchView) searchItem.getActionView();
        searchMapView = (SearchView) searchMapItem.getActionView();

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            // A VIEW intent with a geo URI opens the map and hands the parsed point to the canvas;
            // the parse can return null, and that null is stored as is.
            if (Intent.ACTION_VIEW.equals(action) && "geo".equals(scheme)) {
                String geoLocation = data.getSchemeSpecificPart();

                try {
                    LatLng latLng = parseGeoLocation(geoLocation);
                    Log.d("TAG", "parsed location: " + geoLocation);
                    // On the UI thread, runOnUiThread inside navigateTo runs the NavigationTask
                    // immediately, so the check on the next lines sees the fragment state after
                    // navigation.
                    navigateTo(R.id.nav_map, null);
                    if (currentFragment instanceof CanvasFragment) {
                        ((CanvasFragment) currentFragment).lastLatLng = latLng;
                    }
                } catch (Exception e) {
                    Log.d("opening with geo", "CheckForDeepLinkAndLaunchScreen: " + e.getMessage());
                    e.printStackTrace();
                }

            } else if (data.getQueryParameter("d") == null || data.getQueryParameter("d").length() < 1) {
                navigateTo(R.id.nav_dashboard, null);
            } else {
                // Otherwise the area named by "d" is fetched asynchronously with Retrofit, and
                // AreaCallback handles the response once it arrives.
                RestApi service = ApiClient.getApi();
                Call<AreaData> areaCall = service.areaData(data.getQueryParameter("d"), "63");
                Log.wtf("URL Called", "" + areaCall.request().url());
                areaCall.enqueue(new AreaCallback(this));

            }
        } else {
            navigateTo(R.id.nav_dashboard, null);
        }
        // Units are fetched from the server each time the menu is built, and the result goes to
        // MainActivityCallback.
        UnitsManager.fetchUnitsFromServer(this, "", new MainActivityCallback(this));
        AreaUtils.ResultCallback listener = new AreaUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) {


                // These ads load only after the update check succeeds: an interstitial unless the
                // plan is ad-free, and a banner unless the user is premium.
                AdManager adManager = AdManager.getInstance();
                if (!MyApplication.getPlan().getAccess().isAdsFree()) {
                    adManager.loadInterstitial(MainActivity.this);

                }
                if (AdManager.premium) {
                    adBannerView.setVisibility(View.GONE);
                } else {
                    AdManager adManager1 = AdManager.getInstance();

                    AdListener listener = new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // A failed banner hides its container. A loaded banner is hidden over
                            // the dashboard and shown on other screens.
                            super.onAdFailedToLoad(adError);
                            adBannerView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            if (currentFragment instanceof DashboardFragment) {
                                adBannerView.setVisibility(View.GONE);
                            } else
                                adBannerView.setVisibility(View.VISIBLE);
                            super.onAdLoaded();
                        }

                    };
                    adManager1.loadBanner(MainActivity.this, adView, listener);
                }
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
            }

        };
        // The update-check URL carries the user's uid and is encoded before the request; an error
        // response is only printed.
        String updateCheckUrl = ApiClient.BASE_URL + "checkUpdateFromConfig?uid=" + MyApplication.getUid();
        AreaUtils.requestString(this, AreaUtils.encodeUrl(updateCheckUrl), new UpdateCheckCallback(this, listener));
        return true;
    }

    @Override
    public final void onDestroy() {

        // An open billing plan dialog is dismissed before super.onDestroy, so it is not left
        // attached to the window being destroyed.
        BillingManager billingManager = BillingManager.getInstance();
        Dialog productsDialog = billingManager.plan;
        if (productsDialog != null && productsDialog.isShowing()) {
            billingManager.plan.dismiss();
        }
        super.onDestroy();

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        item.getActionView();

        // Every item is first offered to the canvas fragment's handleAction; the switch below then
        // runs the activity-level part of the same id.
        if (currentFragment instanceof CanvasFragment) {
            ((CanvasFragment) currentFragment).handleAction(id);
        }

        switch (id) {
            case R.id.import_photo: {
                // configure the album picker and open it
                Reference<Activity> activityReference = new WeakReference<>(this);
                Reference<Fragment> fragmentReference = new WeakReference<>(null);
                GlideAdapter imageAdapter = new GlideAdapter();
                // Fishton keeps static settings, so refresh clears earlier values before this
                // screen's picker options are set.
                Fishton.refresh();
                Fishton.imageAdapter = imageAdapter;
                // One photo at most, which matches onActivityResult reading only index 0.
                Fishton.maxCount = 1;
                Fishton.photoSpanCount = 4;
                Fishton.isStatusBarLight = false;
                Fishton.albumPortraitSpanCount = 1;
                Fishton.albumLandscapeSpanCount = 2;
                Fishton.hasButtonInAlbumActivity = true;
                Fishton.hasCameraInPickerPage = true;
                Fishton.exceptMimeTypeList = Collections.singletonList(MimeType.GIF);
                Fishton.isAutomaticClose = true;
                Fishton.titleAlbumAllView = "All photos";
                Fishton.titleActionBar = "Select Photos";
                Fishton.messageLimitReached = "Selection limit reached!";
                Fishton.messageNothingSelected = "Nothing selected";
                Activity activity = activityReference.get();
                Fragment pickerFragment = fragmentReference.get();
                Context context;
                if (activity != null) {
                    context = activity;
                } else if (pickerFragment != null) {
                    context = pickerFragment.getContext();
                } else {
                    context = null;
                }
                if (context == null) {
                    throw new NullPointerException("Activity or Fragment Null");
                }
                if (Fishton.hasCameraInPickerPage) {
                    Fishton.hasCameraInPickerPage = true;
                }
                // Each empty text falls back to a string resource; the texts set above are
                // non-empty, so these keep their values.
                if (Fishton.messageNothingSelected.length() == 0) {
                    Fishton.messageNothingSelected = context.getString(R.string.msg_no_selected);
                }
                if (Fishton.messageLimitReached.length() == 0) {
                    Fishton.messageLimitReached = context.getString(R.string.msg_full_image);
                }
                if (Fishton.titleAlbumAllView.length() == 0) {
                    Fishton.titleAlbumAllView = context.getString(R.string.str_all_view);
                }
                if (Fishton.titleActionBar.length() == 0) {
                    Fishton.titleActionBar = context.getString(R.string.album);
                }
                // Integer.MAX_VALUE marks an unset thumbnail size, which is then replaced by the
                // album_thum_size dimension.
                int thumbSize = Fishton.albumThumbnailSize;
                Fishton.albumThumbnailSize = thumbSize == Integer.MAX_VALUE
                        ? (int) context.getResources().getDimension(R.dimen.album_thum_size) : thumbSize;
                Intent albumIntent = new Intent(context, AlbumActivity.class);
                if (activity != null) {
                    // Starts the album picker with request code 111, which onActivityResult
                    // handles.
                    activity.startActivityForResult(albumIntent, 111);
                    break;
                }
                if (pickerFragment == null) {
                    throw new NullPointerException("Activity or Fragment Null");
                }
                pickerFragment.startActivityForResult(albumIntent, 111);
                break;
            }
            case R.id.map_type_hybrid:
                Analytics.getInstance(this).logEvent("Hybrid");
                // Each map type case logs the choice, applies it to the shared static map and
                // saves it as a preference. This needs GoogleMapView.googleMap to exist already.
                GoogleMapView.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                MyApplication.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case R.id.map_type_normal:
                Analytics.getInstance(this).logEvent("Normal");
                GoogleMapView.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                MyApplication.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case R.id.map_type_satellite:
                Analytics.getInstance(this).logEvent("Satellite");
                GoogleMapView.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                MyApplication.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.map_type_terrain:
                Analytics.getInstance(this).logEvent("Terrain");
                GoogleMapView.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                MyApplication.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;

            case R.id.search_saved:

                UnitsListDialog dialog = new UnitsListDialog(this);
                // Opens the saved-items dialog with a UnitsListListener tagged 2, and attaches a
                // MainDismissListener for when it closes.
                dialog.setListener(new UnitsListListener(2, this, dialog));
                dialog.show();
                dialog.setOnDismissListener(new MainDismissListener());
                break;
            case R.id.change_scale:


                if (currentFragment instanceof CanvasFragment) {
                    CanvasFragment canvas = (CanvasFragment) currentFragment;

                    // The scale popup is anchored to the view that carries the menu item's id, and
                    // only opens when a canvas is showing.
                    new ScalePopup(

                            canvas.getContext(),
                            findViewById(item.getItemId()),
                            canvas
                    );
                }


                break;

            case R.id.change_areaunits: {
                // Seeds the dialog with the selected layer's area, or 0 when no canvas or no layer
                // is present.
                double currentValue = 0;
                if (currentFragment instanceof CanvasFragment) {
                    PointsFigure layer = ((CanvasFragment) currentFragment).currentLayer;
                    currentValue = layer != null ? layer.area : 0;
                }

                showAreaUnitsDialog(currentValue);

                break;
            }
            case R.id.change_distanceunits: {

                double currentValue = 0;
                if (currentFragment instanceof CanvasFragment) {
                    PointsFigure layer = ((CanvasFragment) currentFragment).currentLayer;
                    currentValue = layer != null ? layer.perimeter : 0;
                }

                showDistanceUnitsDialog(currentValue);

                break;
            }
            case R.id.action_searchmap: {

                // The "search_api" preference picks the provider and defaults to "google"; any
                // value other than "google" or "custom" does nothing.
                String search_provider = MyApplication.preferences.getString("search_api", "google");
                if (search_provider.equalsIgnoreCase("google")) {


                    List<Place.Field> fields = Arrays.asList(

                            Place.Field.LAT_LNG

                    );
                    Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                            .build(this);
                    startActivityForResult(intent, 1231);
                } else if (search_provider.equalsIgnoreCase("custom")) {
                    // The custom search reads the canvas map's last location for bias, so it needs
                    // currentFragment to be a CanvasFragment.
                    Location biasToLocation = ((CanvasFragment) currentFragment).mapView.lastLocation;
                    PlaceSearchPopup popup = new PlaceSearchPopup(MainActivity.this, biasToLocation);
                    OptionListener listener = new OptionListener(MainActivity.this, popup);
                    popup.setItemListener(listener);
                    popup.setOnDismissListener(new SearchPopupDismissListener(MainActivity.this));
                    popup.showAtLocation(searchMapView, Gravity.CENTER, 0, 0);
                }
                // Returns true here and skips super.onOptionsItemSelected for the map search item.
                return true;
            }


            case R.id.nav_home:
                // Home hides the up arrow and turns off the home button.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Only asks the VM for a collection; the runtime may ignore it.
        System.gc();
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (currentFragment instanceof CanvasFragment) {
            GoogleMapView mapView = ((CanvasFragment) currentFragment).mapView;
            // The flag starts false and becomes true only for request 1 with a first grant. For
            // example, [GRANTED] sets true, while an empty array from a cancelled prompt leaves
            // false, and then the location layer is updated.
            mapView.hasLocationPermission = false;
            if (requestCode == 1) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    mapView.hasLocationPermission = true;
            }
            mapView.updateMyLocationLayer();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Every resume uploads pending data, refreshes the user plan with the uid, and preloads
        // the home native ad and native view 1 used by the exit dialog.
        AreaUtils.uploadPendingData(this);
        AreaUtils.requestString(this, AreaUtils.encodeUrl(ApiClient.BASE_URL + "refreshUserPlan?uid=" + MyApplication.getUid()), new UserPlanCallback());
        AdManager.getInstance().loadHomeNative(this);
        AdManager.getInstance().createNativeAdView(this, 1);
        BillingManager billingManager = BillingManager.getInstance();
        // Purchases are queried only while purchasesQueried is false: first with type "inapp"
        // through InAppQueryListener tagged 9, then with type "subs" through CompletionListener
        // tagged 11.
        if (!billingManager.purchasesQueried) {
            // query existing in-app purchases and subscriptions
            com.android.billingclient.api.BillingClient inAppClient = billingManager.billingClient;
            v2.k_2.a_2 inAppParams = new v2.k_2.a_2();
            inAppParams.a = "inapp";
            inAppClient.i(new v2.k_2(inAppParams), new InAppQueryListener(billingManager, 9));
            com.android.billingclient.api.BillingClient subsClient = billingManager.billingClient;
            v2.k_2.a_2 subsParams = new v2.k_2.a_2();
            subsParams.a = "subs";
            subsClient.i(new v2.k_2(subsParams), new CompletionListener(billingManager, 11));
        }

    }

    /**
     * Skips all the drawer, exit-dialog and canvas checks in onBackPressed and uses
     * AppCompatActivity's own back handling directly.
     */
    public static void callSuperOnBackPressed(MainActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * The public View-argument signature fits a layout onClick handler. Clicks reach only a
     * current fragment that implements ViewClickListener and are ignored otherwise.
     */
    public void ViewClick(View v) {

        if (currentFragment instanceof ViewClickListener) {
            ((ViewClickListener) currentFragment).onViewClicked(v);
        }
    }

    /**
     * Wraps the target id and optional AreaData in a NavigationTask. runOnUiThread runs it at once
     * on the UI thread or posts it from other threads, then the drawer is closed.
     */
    public final void navigateTo(int id, AreaData data) {
        NavigationTask task = new NavigationTask(this, data, id);
        runOnUiThread(task);
        drawerLayout.closeDrawer(GravityCompat.START);


    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Drawer picks navigate without data; returning true marks the item as handled.
        navigateTo(item.getItemId(), null);
        return true;
    }

    // lets other classes reach the default back handling
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
