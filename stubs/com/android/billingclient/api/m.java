// Stand-in for Play Billing's Purchase, under the short name the game calls (m), not Google's
// code.
package com.android.billingclient.api;

public class m {
    private final String orderId;
    private final String purchaseToken;

    m(String orderId, String purchaseToken) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String a() {
        return orderId;
    }

    public String c() {
        return purchaseToken;
    }
}
