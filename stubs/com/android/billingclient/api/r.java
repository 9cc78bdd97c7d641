// Stand-in for Play Billing's QueryPurchasesParams, under the short name the game calls (r), not
// Google's code.
package com.android.billingclient.api;

public class r {
    final String productType;

    private r(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder a(String productType) {
            this.productType = productType;
            return this;
        }

        public r a() {
            return new r(productType);
        }
    }
}
