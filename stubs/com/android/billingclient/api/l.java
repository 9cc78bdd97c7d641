// Stand-in for Play Billing's ProductDetailsResponseListener, under the short name the game calls
// (l), not Google's code.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(g billingResult, List<k> productDetails);
}
