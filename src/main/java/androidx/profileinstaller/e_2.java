package androidx.profileinstaller;

import android.content.Context;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public e_2(Object target, Object payload, int kind) {
        this.a = kind;
        this.b = target;
        this.c = payload;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the dispatcher path; b and c must match that branch's types
        // or the casts throw.
        switch (this.a) {
            case 0:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.b, (Context) this.c);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher) this.b, (Exception) this.c);
                return;
        }
    }
}
