/*
 * Shows a full-screen pricing dialog that lists plans in a RecyclerView and asks the REST API for
 * them when created; it also builds a billing product-details query for those plans. onCreate
 * hands the dialog's own plans list to a PlanAdapter, so rows come from whatever that list holds
 * when the adapter reads it. The pricing request passes the dialog to PricingPlansCallback.
 * queryProductDetails checks each plan as a product of the given type, then runs the query through
 * the BillingManager's client with a PurchaseCallback. If the client is not ready, lacks support,
 * or the task does not start, that callback instead gets an empty list.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;

import veltarex.landcalculator.measuremap.gpsfieldgeo.R;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.Plan;
import veltarex.landcalculator.measuremap.gpsfieldgeo.network.RestApi;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import app.adapters.PlanAdapter;
import app.monetization.BillingManager;
import logging.BillingEvents;
import app.callbacks.PurchaseCallback;
import app.network.ApiClient;
import retrofit2.Call;
import com.android.billingclient.api.BillingClient;
import v2.ProductDetailsParams;
import v2.QueryDetailsRunnable;
import v2.TimeoutRunnable;

public final class PricingDialog extends Dialog {
	public RecyclerView plansList;
	public PlanAdapter plansAdapter;
	public Activity activity;
	/**
	 * Both the adapter and the product query use this same list object.
	 */
	public ArrayList plans = new ArrayList();
	/**
	 * Copied into the adapter only in onCreate, so it must be set before the dialog is created.
	 */
	public PlanAdapter.PlanListener plansListener;
	public String premiumMessage;
	public TextView premiumMessageView;
	public String dialogId;
	
	public PricingDialog(Activity context, String premiumMessage) {
		super(context, R.style.mydialog);
		this.dialogId = "";
		this.activity = context;
		this.premiumMessage = premiumMessage;
		// nextInt(999) gives 0 to 998; the id only tags log lines.
		this.dialogId = String.valueOf(new Random().nextInt(999));
		Log.d("PricingDialog", "onCreate id: " + this.dialogId + " list size:" + this.plans.size());
	}

	/**
	 * Throws IllegalArgumentException if plans is empty, a plan id is null, type is null or
	 * "first_party", or the products mix types.
	 */
	public static void queryProductDetails(PricingDialog dialog, String type) {
		BillingManager billingManager = BillingManager.getInstance();
		ArrayList plans = dialog.plans;
		PurchaseCallback purchaseCallback = new PurchaseCallback(dialog, 12);
		ArrayList productList = new ArrayList<>();
		for (Plan plan : (ArrayList<Plan>) plans) {
			ProductDetailsParams.Product.Builder productBuilder = new ProductDetailsParams.Product.Builder();
			productBuilder.productId = plan.getPlanId();
			productBuilder.productType = type;
			// This runs inside the loop, so "first_party" fails on the first plan whatever its id.
			if ("first_party".equals(type)) {
				throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
			}
			if (productBuilder.productId == null) {
				throw new IllegalArgumentException("Product id must be provided.");
			}
			if (productBuilder.productType == null) {
				throw new IllegalArgumentException("Product type must be provided.");
			}
			productList.add(new ProductDetailsParams.Product(productBuilder));
		}
		ProductDetailsParams.Builder paramsBuilder = new ProductDetailsParams.Builder();
		// With no plans the loop adds nothing, so callers must fill plans before calling this.
		if (productList.isEmpty()) {
			throw new IllegalArgumentException("Product list cannot be empty.");
		}
		// Every product except play pass subscriptions must share one product type
		HashSet productTypes = new HashSet<>();
		for (ProductDetailsParams.Product product : (ArrayList<ProductDetailsParams.Product>) productList) {
			if (!"play_pass_subs".equals(product.productType)) {
				productTypes.add(product.productType);
			}
		}
		// For example, "subs" with "inapp" gives a set of size 2 and throws, while "subs" with
		// "play_pass_subs" gives size 1 and passes.
		if (productTypes.size() > 1) {
			throw new IllegalArgumentException("All products should be of the same product type.");
		}
		paramsBuilder.productList = zzaf.zzj(productList);
		ProductDetailsParams queryProductDetailsParams = new ProductDetailsParams(paramsBuilder);
		BillingClient billingClient = billingManager.billingClient;
		ArrayList emptyResult;
		// Every branch that does not return here ends with an empty result passed to the callback
		// below.
		if (!billingClient.isReady()) {
			billingClient.logger.log(BillingEvents.createEvent(2, 7, com.android.billingclient.api.b_2.h));
			emptyResult = new ArrayList<>();
		} else if (!billingClient.productDetailsSupported) {
			zzb.zzk("BillingClient", "Querying product details is not supported.");
			billingClient.logger.log(BillingEvents.createEvent(20, 7, com.android.billingclient.api.b_2.m));
			emptyResult = new ArrayList<>();
		} else {
			// The callback receives the result from the async query once it has started
			if (billingClient.executeAsync(new QueryDetailsRunnable(billingClient, queryProductDetailsParams, purchaseCallback, 1), 30000L,
					new TimeoutRunnable(1, billingClient, purchaseCallback), billingClient.getUiHandler()) != null) {
				// A started task delivers its result through the runnable or the timeout runnable,
				// so the empty-list call below is skipped.
				return;
			}
			// Connection states 0 and 3 log one result, and every other state logs the other.
			com.android.billingclient.api.BillingResult result = billingClient.connectionState != 0 && billingClient.connectionState != 3
					? com.android.billingclient.api.b_2.f
					: com.android.billingclient.api.b_2.h;
			billingClient.logger.log(BillingEvents.createEvent(25, 7, result));
			emptyResult = new ArrayList<>();
		}
		// The callback always hears back, even when no query ran.
		purchaseCallback.onProductDetailsResponse(emptyResult);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Value 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
		this.requestWindowFeature(1);
		// -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
		this.getWindow().setLayout(-1, -1);
		this.setContentView(R.layout.dialog_pricing);
		this.plansList = (RecyclerView) findViewById(R.id.list);
		this.premiumMessageView = (TextView) this.findViewById(R.id.premium_message);
		// A null message hides the view; any other string, even an empty one, is shown.
		if (this.premiumMessage == null) {
			this.premiumMessageView.setVisibility(View.GONE);
		} else {
			this.premiumMessageView.setVisibility(View.VISIBLE);
			this.premiumMessageView.setText(this.premiumMessage);
		}

		TextView titleView = (TextView) this.findViewById(uk.co.chrisjenx.calligraphy.R.id.title);
		this.plansList.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter reads this.plans by reference, so later additions can show once the adapter
		// is notified.
		this.plansAdapter = new PlanAdapter(this.plans);
		this.plansAdapter.listener = this.plansListener;
		this.plansList.setAdapter(this.plansAdapter);
		Log.d("PricingDialog", "onCreate id: " + this.dialogId + " list size:" + this.plans.size());
		// The uid is turned into a String by adding "".
		Call<List<Plan>> pricingCall = ((RestApi)ApiClient.getApi()).getPricingPlans(MyApplication.getUid() + "");
		// The request runs asynchronously, so onCreate returns before any plans arrive.
		pricingCall.enqueue(new PricingPlansCallback(this));
	}
}
