package app.precache;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultProgressEvent;

import com.google.android.gms.internal.ads.h30;

import ipc.IParcelableListener;

import stream.ParcelableByteStream;

import java.util.HashMap;

/**
 * One runnable for two jobs, chosen by kind. What owner, source and cachedSource hold depends on
 * kind, so they are cast accordingly.
 */
public final class ProgressTask
implements Runnable {
    // 0: data chunk for a ProgressRepeater, 1: precache progress event for an h30
    public final int kind;
    public final Object owner;
    public final Comparable source;
    public final Object cachedSource;
    public final int bytesLoaded;
    public final int totalBytes;

    /**
     * For kind 0, source holds the data chunk and cachedSource holds the listener.
     */
    public ProgressTask(ProgressRepeater repeater, int bytesLoaded, ByteArray byteArray, int totalBytes, IParcelableListener listener) {
        this.kind = 0;
        this.owner = repeater;
        this.bytesLoaded = bytesLoaded;
        this.source = byteArray;
        this.totalBytes = totalBytes;
        this.cachedSource = listener;
    }

    public ProgressTask(h30 eventTarget, String src, String cachedSrc, int bytesLoaded, int totalBytes) {
        this.kind = 1;
        this.owner = eventTarget;
        this.source = src;
        this.cachedSource = cachedSrc;
        this.bytesLoaded = bytesLoaded;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 leaves the switch to handle the chunk below. Any other kind is reported
                // as a precache event.
                break;
            }
            default: {
                HashMap hashMap = new HashMap();
                hashMap.put("event", "precacheProgress");
                hashMap.put("src", (String)this.source);
                hashMap.put("cachedSrc", (String)this.cachedSource);
                hashMap.put("bytesLoaded", Integer.toString(this.bytesLoaded));
                hashMap.put("totalBytes", Integer.toString(this.totalBytes));
                // This path only reports progress, so cacheReady is always "0".
                hashMap.put("cacheReady", "0");
                h30.g((h30)this.owner, hashMap);
                return;
            }
        }
        ProgressRepeater repeater = (ProgressRepeater)this.owner;
        // Outside input-stream mode, each chunk is sent to the listener as its own progress event.
        if (!repeater.inputStreamMode) {
            DefaultProgressEvent defaultProgressEvent = new DefaultProgressEvent(this.bytesLoaded, ((ByteArray)this.source).getDataLength(), this.totalBytes, ((ByteArray)this.source).getBuffer());
            try {
                ((IParcelableListener)this.cachedSource).onProgress(defaultProgressEvent);
            }
            catch (RemoteException remoteException) {
                // the listener is gone; nothing left to notify
            }
            return;
        }
        try {
            // The first chunk creates the stream and sets its length and option. The chunk is
            // written before the listener gets the stream. Later chunks are only appended.
            if (repeater.byteStream == null) {
                repeater.byteStream = new ParcelableByteStream();
                ParcelableByteStream byteStream = ((ProgressRepeater)this.owner).byteStream;
                RepeaterConfig config = ((ProgressRepeater)this.owner).config;
                byteStream.contentLength = this.totalBytes;
                String tag = config.tag;
                byteStream.option = config.streamOption;
                ((ProgressRepeater)this.owner).byteStream.write((ByteArray)this.source);
                ((IParcelableListener)this.cachedSource).onStreamReady(((ProgressRepeater)this.owner).byteStream);
                return;
            }
            repeater.byteStream.write((ByteArray)this.source);
            return;
        }
        catch (Exception exception) {
            // Any failure aborts the stream if one exists. A failure before the stream is created
            // is dropped silently.
            Object object = this.owner;
            if (((ProgressRepeater)object).byteStream == null) return;
            ((ProgressRepeater)object).byteStream.abort();
        }
    }
}
