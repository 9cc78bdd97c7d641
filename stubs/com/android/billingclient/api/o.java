// Stand-in for Play Billing's PurchasesResponseListener, under the short name the game calls (o),
// not Google's code.
package com.android.billingclient.api;

import java.util.List;

public interface o {
    void a(g billingResult, List<m> purchases);
}
