package app.precache;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.entity.BodyHandlerEntry;

import ipc.BodyHandler;

/**
 * Rebuilds a BodyHandlerEntry from a parcel by reading a single strong binder and turning it into
 * the entry's body handler.
 */
public final class BodyHandlerEntryCreator implements Parcelable.Creator {
    public BodyHandlerEntryCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        BodyHandler bodyHandler = null;
        BodyHandlerEntry bodyHandlerEntry = new BodyHandlerEntry((BodyHandlerEntryCreator) null);
        IBinder binder = parcel.readStrongBinder();
        // A null binder is not an error: the entry is still returned, with bodyHandler left null.
        if (binder != null) {
            // Use the local implementation when in-process, otherwise talk to the remote side through a proxy
            IInterface localInterface = binder.queryLocalInterface("anetwork.channel.aidl.ParcelableBodyHandler");
            // A local interface of any other type also falls back to the proxy.
            bodyHandler = localInterface != null && localInterface instanceof BodyHandler
                    ? (BodyHandler) localInterface
                    : new BodyHandler.Stub.Proxy(binder);
        }
        bodyHandlerEntry.bodyHandler = bodyHandler;
        return bodyHandlerEntry;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BodyHandlerEntry[size];
    }
}
