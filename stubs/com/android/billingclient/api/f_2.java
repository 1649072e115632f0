// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): BillingClientImpl, whose fields GPBillingManager
// drives by hand. It never gets connected (see a0_2), so it answers as a client that is not ready.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.internal.play_billing.o_2;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class f_2 extends BillingClient {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version. */
    public final String b = "6.0.1";
    /** Main-thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Broadcasts d;
    public final Context e;
    public final Telemetry f = new Telemetry();
    public ServiceConnection h;
    /** Features the connected service supports. */
    public boolean i, k, l, m, n, o, p, s;
    private final PurchasesUpdatedListener listener;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public f_2(Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        this.listener = listener;
        d = new Broadcasts(e, listener);
    }

    /** isReady */
    public boolean b() {
        return a == 2;
    }

    /** Reports a purchase flow that did not start, on the main thread. */
    public void d(BillingResult result) {
        c.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /** Runs a service call on the billing executor and cancels it once the timeout has passed. */
    public Future<?> g(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future<?> future = executor.submit(task);
        handler.postDelayed(() -> {
            if (future.cancel(true) && onTimeout != null) onTimeout.run();
        }, timeoutMs);
        return future;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        c.post(() -> listener.onAcknowledgePurchaseResponse(l0_2.j));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        c.post(() -> listener.onQueryPurchasesResponse(l0_2.j, Collections.emptyList()));
    }

    /** Log of billing operations. */
    public static class Telemetry {
        public void a(j0_2 event) {
            if (Log.isLoggable("BillingClient", Log.WARN)) Log.w("BillingClient", "Failed: " + event);
        }

        public void b(j0_2 event) {
            if (Log.isLoggable("BillingClient", Log.VERBOSE)) Log.v("BillingClient", "Done: " + event);
        }
    }

    /** The context (a) and the receiver (b) for the Play Store's purchase broadcasts. */
    public static class Broadcasts {
        public final Context a;
        public final Receiver b;

        Broadcasts(Context context, PurchasesUpdatedListener listener) {
            a = context;
            b = new Receiver(this, listener);
        }
    }

    /** Hands a purchase broadcast's result on to the purchases listener; d: registered, e: owner. */
    public static class Receiver extends BroadcastReceiver {
        public boolean d;
        public final Broadcasts e;
        private final PurchasesUpdatedListener listener;

        Receiver(Broadcasts owner, PurchasesUpdatedListener listener) {
            e = owner;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BillingResult result = new BillingResult();
            result.a = o_2.a(intent.getExtras(), "BillingClient");
            result.b = o_2.c(intent.getExtras(), "BillingClient");
            listener.onPurchasesUpdated(result, null);
        }
    }
}
