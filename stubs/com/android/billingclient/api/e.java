// Stand-in for Play Billing's BillingClientStateListener, under the short name the game calls
// (e), not Google's code.
package com.android.billingclient.api;

public interface e {
    void a(g billingResult);

    void a();
}
