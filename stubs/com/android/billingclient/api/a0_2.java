// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the connection to the Play Store billing service.
// The stand-in does not speak that service's protocol, so a bound service still leaves billing
// unavailable and the client never becomes ready.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class a0_2 implements ServiceConnection {
    private final f_2 client;
    private final BillingClientStateListener listener;

    public a0_2(f_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 0;
        client.e.unbindService(this);
        listener.onBillingSetupFinished(l0_2.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.onBillingServiceDisconnected();
    }
}
