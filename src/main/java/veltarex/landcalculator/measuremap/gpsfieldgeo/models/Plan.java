/*
 * Describes one purchasable plan as parsed by Gson, with billing ProductDetails attached
 * separately through setProductDetails and the PlanAccess limits the plan grants.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.annotations.SerializedName;

public class Plan {
    /**
     * Only planId and imageUrl use explicit JSON keys; the other fields are read under their own
     * names, including capitalised ones such as Name and Amount.
     */
    @SerializedName("Plan_id")
    private String planId;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Plan has an implicit no-argument constructor, so Gson keeps these initial values when the
     * JSON omits a key: an unfilled plan reads as DEFAULT FREE, active, with default access.
     */
    private String Name = "DEFAULT FREE";
    private String Amount;
    private String Rate;
    private String Description;
    private String Balance;

    private String Validity;
    private String type;
    private ProductDetails productDetails;
    private boolean active = true;
    private PlanAccess access = new PlanAccess();
    private String rank;


    public final PlanAccess getAccess() {
        return   access;
    }

    public final String getDescription() {
        return Description;
    }

    public final String getName() {
        return Name;
    }

    public final String getPlanId() {
        return planId;
    }

    public final String getAmount() {
        return Amount;
    }

    public final ProductDetails getProductDetails() {
        return productDetails;
    }

    public final String getType() {
        return type;
    }

    public final String getValidity() {
        return Validity;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setName(String str) {
        Name = str;
    }

    public final void setAmount(String str) {
        Amount = str;
    }


    public final void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public final void setValidity(String str) {
        Validity = str;
    }
}
