package com.android.billingclient.api;

/** Test only: switches the billing stand-in between paid and unpaid. */
public final class PaidStore {
    public static void setPaid(boolean paid) {
        BillingClient.paid = paid;
    }
}
