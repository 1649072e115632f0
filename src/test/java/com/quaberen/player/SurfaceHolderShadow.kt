package com.quaberen.player

import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/** Robolectric's SurfaceView holder has no Surface; a device's has one, not valid until drawn. */
@Implements(SurfaceView::class)
class SurfaceHolderShadow : ShadowSurfaceView() {
    private val holder = object : FakeSurfaceHolder() {
        private val surface = Surface().apply { release() }
        override fun getSurface() = surface
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}
