// Stand-in for Play Billing's Purchase, not Google's code.
package com.android.billingclient.api;

public class Purchase {
    private final String orderId;
    private final String purchaseToken;

    /**
     * Play Billing's Purchase is built from purchase JSON and a signature instead.
     */
    Purchase(String orderId, String purchaseToken) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
