package veltarex.landcalculator.measuremap.gpsfieldgeo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;

import org.junit.Test;

import app.canvas.DashboardFragment;
import app.dialogs.PricingDialog;
import app.monetization.AdManager;
import app.monetization.BillingManager;
import veltarex.landcalculator.measuremap.gpsfieldgeo.activities.MainActivity;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static veltarex.landcalculator.measuremap.gpsfieldgeo.UnitsJobTest.*;

/** The server's plans in PricingDialog through the billing stand-in, a purchase that ends unpaid, ads that never fill. */
public class PricingJobTest extends AppTest {

    @Test
    public void plansListedAndAPurchaseEndsUnpaid() {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        AccountJobTest.signIn(activity, "Bob", "bob@example.com");
        // plan holds the last PricingDialog; keeping it lets the wait tell a new dialog from an
        // old one.
        PricingDialog before = BillingManager.getInstance().plan;
        drawer(activity, R.id.nav_pricing);
        // Waits for a new dialog whose two server plans have both arrived.
        waitFor(() -> BillingManager.getInstance().plan != before && BillingManager.getInstance().plan.plans.size() == 2);
        PricingDialog dialog = BillingManager.getInstance().plan;
        assertTrue(dialog.isShowing() && BillingManager.getInstance().connected);
        // Row 0 is the monthly plan and row 1 the twelve-month one.
        View monthly = row(dialog.plansList, 0);
        assertEquals("Premium Monthly", ((TextView) monthly.findViewById(R.id.name)).getText().toString());
        assertEquals("2.99", ((TextView) monthly.findViewById(R.id.price)).getText().toString());
        assertEquals("12 Months", ((TextView) row(dialog.plansList, 1).findViewById(R.id.validity)).getText().toString());
        // Each plan carries billing product details as well as server data.
        assertNotNull(((Plan) dialog.plans.get(0)).getProductDetails());

        // The click launches the billing flow activity, and nothing completes it, so after idle()
        // no purchase is pending, the plan stays "free" and ads stay on.
        monthly.performClick();
        assertEquals(ProxyBillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();
        assertFalse(BillingManager.getInstance().purchasePending);
        assertEquals("free", MyApplication.getPlan().getPlanId());
        assertFalse(MyApplication.getPlan().getAccess().isAdsFree() || AdManager.premium);
    }

    @Test
    public void signedOutPricingAsksToSignInFirst() {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        PricingDialog before = BillingManager.getInstance().plan;
        drawer(activity, R.id.nav_pricing);
        // When signed out, the item starts the sign-in activity with request code 11 and opens no
        // pricing dialog.
        assertEquals(11, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertSame(before, BillingManager.getInstance().plan);
    }

    @Test
    public void adsNeverFill() {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN));
        idle();
        DashboardFragment home = (DashboardFragment) activity.currentFragment;
        // No ad ever fills, so the home template stays empty, the banner is gone and no
        // interstitial is kept.
        assertEquals(0, home.templateView.getChildCount());
        assertNull(AdManager.getInstance().homeNativeAd);
        assertEquals(View.GONE, activity.adBannerView.getVisibility());
        drawer(activity, R.id.nav_map);
        assertEquals(0, activity.adView.getChildCount());
        assertNull(AdManager.getInstance().interstitialAd);
    }
}
