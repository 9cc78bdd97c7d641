// Stand-in for Play Billing's ProductDetails, under the short name the game calls (k), not
// Google's code.
package com.android.billingclient.api;

public class k {
    private final String productId;
    private final String productType;

    k(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    /** The offer token of the product's one offer. */
    public String a() {
        return productType + ":" + productId;
    }

    public String b() {
        return productId;
    }

    public String c() {
        return productType;
    }
}
