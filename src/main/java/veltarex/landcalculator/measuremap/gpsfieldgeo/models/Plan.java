package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import ca.c_2;

import v2.g_2;

public class Plan {
    @c_2("Plan_id")
    private String planId;

    @c_2("image_url")
    private String imageUrl;

    private String Name = "DEFAULT FREE";
    private String Amount;
    private String Rate;
    private String Description;
    private String Balance;

    private String Validity;
    private String type;
    private g_2 productDetails;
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

    public final g_2 getProductDetails() {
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


    public final void setProductDetails(g_2 productDetails) {
        this.productDetails = productDetails;
    }

    public final void setValidity(String str) {
        Validity = str;
    }
}
