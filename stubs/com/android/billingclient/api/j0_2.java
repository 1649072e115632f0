// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): a billing log event (operation, reason, result).
package com.android.billingclient.api;

public class j0_2 {
    final int reason;
    final int operation;
    final BillingResult result;

    private j0_2(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    /** A successful operation. */
    public static j0_2 q(int operation) {
        return new j0_2(0, operation, l0_2.i);
    }

    /** A failed operation, with the reason and the result reported. */
    public static j0_2 j(int reason, int operation, BillingResult result) {
        return new j0_2(reason, operation, result);
    }

    @Override
    public String toString() {
        return "operation " + operation + ", reason " + reason + ", code " + result.a + " " + result.b;
    }
}
