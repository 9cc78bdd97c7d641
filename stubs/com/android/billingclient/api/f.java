// Stand-in for Play Billing's BillingFlowParams, under the short name the game calls (f), not
// Google's code.
package com.android.billingclient.api;

import java.util.List;

public class f {
    final List<b> products;

    private f(List<b> products) {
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

        public f a() {
            return new f(products);
        }
    }

    /** One product to buy, with the offer chosen. */
    public static class b {
        final k productDetails;
        final String offerToken;

        private b(k productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private k productDetails;
            private String offerToken;

            public Builder a(k productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder a(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public b a() {
                return new b(productDetails, offerToken);
            }
        }
    }
}
