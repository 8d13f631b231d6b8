// Stand-in for Play Billing's QueryPurchasesParams under its R8 name v2.k_2 (billing needs the Play Store's billing service): the product type of a purchases query, set as a_2.a.
package v2;

public final class k_2 {
    public final String productType;

    public k_2(a_2 builder) {
        this.productType = builder.a;
    }

    public static final class a_2 {
        public String a;
    }
}
