/*
 * Drives GoogleSdk's static billing entries against the BillingClient in stubs and reads what
 * reaches the game through Scripts.sent(). Each test builds a fresh AppActivity.
 * BillingClient.paid starts false, so a launched flow ends as USER_CANCELED. Tests that buy set it
 * to true, and @After clears it again.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        // paid is static, so without this reset a paid test would make later tests buy.
        PaidStore.setPaid(false);
    }

    /**
     * Unwraps a GL.onPay(...) script into its JSON argument by cutting off the call prefix and the
     * closing parenthesis. A script for any other call fails the assertion.
     */
    private static JSONObject onPay(String script) throws Exception {
        assertTrue(script, script.startsWith("GL.onPay("));
        return new JSONObject(script.substring("GL.onPay(".length(), script.length() - 1));
    }

    @Test
    public void doPayUnpaidIsCancelled() {
        GoogleSdk.doPay(600, "order-1", "gold_pack", "extra", "url");
        // The store is unpaid, so the flow reports USER_CANCELED, and the game is expected to get
        // errorCode 2.
        assertEquals(List.of("GL.onPay({\"errorCode\":2})"), Scripts.sent());
    }

    @Test
    public void doPayWithEmptySkuShowsToastOnly() {
        GoogleSdk.doPay(600, "order-1", "", "extra", "url");
        // An empty product ID never reaches billing or the game; only the toast is expected.
        assertEquals(List.of(), Scripts.sent());
        assertEquals("商品ID无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doPayPaidDeliversTheOrder() throws Exception {
        PaidStore.setPaid(true);
        GoogleSdk.doPay(600, "order-2", "gold_pack", "extra", "url");
        List<String> sent = Scripts.sent();
        assertEquals(1, sent.size());
        JSONObject pay = onPay(sent.get(0));
        assertEquals(0, pay.getInt("errorCode"));
        assertEquals("order-2", pay.getString("gameOrder"));
        assertEquals("gold_pack", pay.getString("skuname"));
        // BillingClient makes order IDs as "GPA." plus a random UUID and tokens as a random UUID,
        // so only their shape is checked.
        assertTrue(pay.getString("orderId").startsWith("GPA."));
        assertTrue(pay.getString("token").length() > 0);
    }

    @Test
    public void querySkuDetailsLaunchesTheFlow() {
        GoogleSdk.querySkuDetails("gold_pack");
        // The paying-state call is expected before the result. The flow's outcome is posted to the
        // main looper and only runs when Scripts idles it.
        assertEquals(List.of("GL.changePayingState()", "GL.onPay({\"errorCode\":2})"), Scripts.sent());
    }

    @Test
    public void queryPurchasesConsumesWhatIsStillOwned() throws Exception {
        // A purchase whose app stopped before consuming it.
        PaidStore.setPaid(true);
        // A second client, separate from GoogleSdk's, buys gold_pack. Its listener ignores the
        // result, so the purchase stays in the store's static owned list and is never consumed.
        final BillingClient interrupted = BillingClient.newBuilder(activity)
                .setListener((result, purchases) -> { }).enablePendingPurchases().build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(List.of(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("gold_pack").setProductType("inapp").build()))
                .build();
        interrupted.queryProductDetailsAsync(params, (result, details) -> {
            List<BillingFlowParams.ProductDetailsParams> products = new ArrayList<>();
            for (ProductDetails detail : details) {
                products.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(detail).build());
            }
            interrupted.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build());
        });
        // Scripts.sent() idles the main looper, which runs the posted purchase. The ignoring
        // listener sends nothing to the game.
        assertEquals(List.of(), Scripts.sent());

        // Two queries, one delivery: the first is expected to find the owned purchase and consume
        // it, so the second finds nothing.
        GoogleSdk.queryPurchases();
        GoogleSdk.queryPurchases();
        List<String> sent = Scripts.sent();
        assertEquals(1, sent.size());
        assertEquals(0, onPay(sent.get(0)).getInt("errorCode"));
    }
}
