package app.precache;

import android.os.RemoteException;

import anetwork.channel.aidl.ParcelableHeader;

import ipc.IParcelableListener;

import java.util.Map;

public final class HeaderUpdateTask
implements Runnable {
    public final IParcelableListener listener;
    public final int requestId;
    public final Map headers;

    public HeaderUpdateTask(IParcelableListener listener, int requestId, Map map) {
        this.listener = listener;
        this.requestId = requestId;
        this.headers = map;
    }

    @Override
    public final void run() {
        // A RemoteException means the listener cannot be reached. It is swallowed so this executor
        // thread keeps running.
        try {
            int id = this.requestId;
            // The same requestId is passed both as the call argument and inside the header.
            this.listener.onHeaders(id, new ParcelableHeader(id, this.headers));
            return;
        }
        catch (RemoteException remoteException) {
            return;
        }
    }
}
