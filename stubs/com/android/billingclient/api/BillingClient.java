// Stand-in for Play Billing's BillingClient, not Google's code. Billing is not rebuilt: this store
// answers unpaid, so a launched flow ends with the user cancelling. Only code among the tests sets
// paid, and then a flow buys the product.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;

    static boolean paid;
    /** Purchases made and not yet consumed; the store keeps them across clients. */
    private static final List<Purchase> owned = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener purchasesListener;

        public Builder setListener(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        /** Pending purchases are enabled; this store has none. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without any checks, whereas Play Billing's build throws when no purchases
         * listener was set.
         */
        public BillingClient build() {
            return new BillingClient(purchasesListener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Connects at once and calls back before returning, whereas Play Billing reports setup
     * asynchronously once its service is bound.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(OK, ""));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(OK, ""), new ArrayList<>(owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if (!TextUtils.isEmpty(product.productId)) {
                details.add(new ProductDetails(product.productId, product.productType));
            }
        }
        listener.onProductDetailsResponse(new BillingResult(OK, ""), details);
    }

    /** The flow opens at once; its outcome reaches the purchases listener afterwards. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!paid) {
                    purchasesListener.onPurchasesUpdated(new BillingResult(USER_CANCELED, "User canceled"), null);
                    return;
                }
                Purchase purchase = new Purchase("GPA." + UUID.randomUUID(), UUID.randomUUID().toString());
                owned.add(purchase);
                List<Purchase> bought = new ArrayList<>();
                bought.add(purchase);
                purchasesListener.onPurchasesUpdated(new BillingResult(OK, ""), bought);
            }
        });
        return new BillingResult(OK, "");
    }

    /**
     * Answers synchronously from the local owned list, whereas Play Billing reports the consume
     * result asynchronously after asking the Play Store.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                owned.remove(purchase);
                listener.onConsumeResponse(new BillingResult(OK, ""), params.purchaseToken);
                return;
            }
        }
        listener.onConsumeResponse(new BillingResult(ITEM_NOT_OWNED, "Item not owned"), params.purchaseToken);
    }
}
