// Stand-in for Play Billing's QueryProductDetailsParams under the name the app uses (billing needs the Play Store's billing service): the products of a product query, built field by field.
package v2;

import java.util.List;

public final class ProductDetailsParams {
    public final List<Product> productList;

    public ProductDetailsParams(Builder builder) {
        this.productList = builder.productList;
    }

    public static final class Builder {
        public List<Product> productList;
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;
        }
    }
}
