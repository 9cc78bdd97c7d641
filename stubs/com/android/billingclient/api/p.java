// Stand-in for Play Billing's PurchasesUpdatedListener, under the short name the game calls (p),
// not Google's code.
package com.android.billingclient.api;

import java.util.List;

public interface p {
    void a(g billingResult, List<m> purchases);
}
