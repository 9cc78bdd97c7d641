// Stand-in for Play Billing's ConsumeResponseListener, under the short name the game calls (i),
// not Google's code.
package com.android.billingclient.api;

public interface i {
    void a(g billingResult, String purchaseToken);
}
