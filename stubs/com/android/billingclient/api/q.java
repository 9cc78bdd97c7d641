// Stand-in for Play Billing's QueryProductDetailsParams, under the short name the game calls (q),
// not Google's code.
package com.android.billingclient.api;

import java.util.List;

public class q {
    final List<b> products;

    private q(List<b> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<b> products;

        public Builder a(List<b> products) {
            this.products = products;
            return this;
        }

        public q a() {
            return new q(products);
        }
    }

    /** One product asked for. */
    public static class b {
        final String productId;
        final String productType;

        private b(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder a(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder b(String productType) {
                this.productType = productType;
                return this;
            }

            public b a() {
                return new b(productId, productType);
            }
        }
    }
}
