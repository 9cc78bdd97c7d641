// Stand-in for Play Billing's BillingClient, under the short name the game calls (c), not
// Google's code. Billing is not rebuilt: this store answers unpaid, so a launched flow ends with
// the user cancelling. Only code among the tests sets paid, and then a flow buys the product.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class c {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;

    static boolean paid;
    /** Purchases made and not yet consumed; the store keeps them across clients. */
    private static final List<m> owned = new ArrayList<>();

    private final p purchasesListener;
    private boolean ready;

    private c(p purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private p purchasesListener;

        public Builder a(p purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        /** Pending purchases are enabled; this store has none. */
        public Builder a() {
            return this;
        }

        public c b() {
            return new c(purchasesListener);
        }
    }

    public boolean b() {
        return ready;
    }

    public void a() {
        ready = false;
    }

    public void a(e listener) {
        ready = true;
        listener.a(new g(OK, ""));
    }

    public void a(r params, o listener) {
        listener.a(new g(OK, ""), new ArrayList<>(owned));
    }

    public void a(q params, l listener) {
        List<k> details = new ArrayList<>();
        for (q.b product : params.products) {
            if (!TextUtils.isEmpty(product.productId)) {
                details.add(new k(product.productId, product.productType));
            }
        }
        listener.a(new g(OK, ""), details);
    }

    /** The flow opens at once; its outcome reaches the purchases listener afterwards. */
    public g a(Activity activity, f params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!paid) {
                    purchasesListener.a(new g(USER_CANCELED, "User canceled"), null);
                    return;
                }
                m purchase = new m("GPA." + UUID.randomUUID(), UUID.randomUUID().toString());
                owned.add(purchase);
                List<m> bought = new ArrayList<>();
                bought.add(purchase);
                purchasesListener.a(new g(OK, ""), bought);
            }
        });
        return new g(OK, "");
    }

    public void a(h params, i listener) {
        for (m purchase : owned) {
            if (purchase.c().equals(params.purchaseToken)) {
                owned.remove(purchase);
                listener.a(new g(OK, ""), params.purchaseToken);
                return;
            }
        }
        listener.a(new g(ITEM_NOT_OWNED, "Item not owned"), params.purchaseToken);
    }
}
