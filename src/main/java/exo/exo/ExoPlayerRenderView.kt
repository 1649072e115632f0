/*
 * Shows a player's video on a surface view that sits inside a centred AspectRatioFrameLayout, and
 * sizes that frame to the video's aspect ratio. setPlayer and onAttachedToWindow both run
 * initSurface, which keeps a surface whose holder is still valid or else builds a new one.
 * bindSurface then hands the surface to the player, and updateAspectRatio resizes the frame. For a
 * TextureView, any rotation the decoder left unapplied is drawn through the view's transform
 * matrix and reapplied after each layout change. onDetachedFromWindow pauses a GLSurfaceView,
 * clears the surface from the player and drops the view.
 */
package exo.exo

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize

class ExoPlayerRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // The library's AspectRatioFrameLayout is final, so the frame is a centred child holding the surface.
    private val aspectFrame = AspectRatioFrameLayout(context).also {
        // MATCH_PARENT with Gravity.CENTER keeps the frame in the middle of this view once it
        // shrinks to the video's ratio.
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    companion object {
        private const val TAG = "DMPlayerRenderView"
    }

    private var SURFACE_TYPE_NONE = 0

    private val SURFACE_TYPE_SURFACE_VIEW = 1

    private val SURFACE_TYPE_TEXTURE_VIEW = 2

    private val SURFACE_TYPE_SPHERICAL_GL_SURFACE_VIEW = 3

    private val SURFACE_TYPE_VIDEO_DECODER_GL_SURFACE_VIEW = 4

    /**
     * The view that receives video frames. It is null before initSurface runs and again after the
     * view detaches from the window.
     */
    private var surfaceView: View? = null

    /**
     * When true, updateAspectRatio passes 0 instead of the video's ratio. It is written only at
     * the end of initSurface, from a local variable.
     */
    private var surfaceViewIgnoresVideoAspectRatio = false

    private var player: Player? = null

    /**
     * Degrees taken from VideoSize.unappliedRotationDegrees. The layout listener is registered
     * exactly while this value is nonzero.
     */
    private var textureViewRotation = 0


    /**
     * The matrix depends on the view's width and height, so it has to be rebuilt whenever layout
     * changes them.
     */
    private val onLayoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val surfaceView = surfaceView
            if (surfaceView is TextureView) {
                applyTextureViewRotation(surfaceView, textureViewRotation)
            }
        }

    /**
     * Rotates about the view's centre, then scales the rotated bounds back into the view's box.
     * For example, a 1600x900 view turned 90 degrees maps to a 900x1600 box, so it is scaled by
     * 1600/900 across and 900/1600 down.
     */
    private fun applyTextureViewRotation(textureView: TextureView?, textureViewRotation: Int) {
        if (textureView == null) return

        val textureViewWidth: Float = textureView.width.toFloat()
        val textureViewHeight: Float = textureView.height.toFloat()

        val transformMatrix = Matrix()

        // With zero size or zero rotation the identity matrix is set, which also clears any
        // earlier transform.
        if (!(textureViewWidth == 0f || textureViewHeight == 0f || textureViewRotation == 0)) {
            val pivotPointX = textureViewWidth / 2
            val pivotPointY = textureViewHeight / 2

            transformMatrix.postRotate(textureViewRotation.toFloat(), pivotPointX, pivotPointY)

            val originalTextureRect = RectF(0f, 0f, textureViewWidth, textureViewHeight)
            val rotatedTextureRect = RectF()
            transformMatrix.mapRect(rotatedTextureRect, originalTextureRect)

            transformMatrix.postScale(
                textureViewWidth / rotatedTextureRect.width(),
                textureViewHeight / rotatedTextureRect.height(),
                pivotPointX,
                pivotPointY
            )
        }

        textureView.setTransform(transformMatrix)
    }

    private fun bindSurface() {
        // Does nothing until setPlayer has supplied a player.
        val player = player ?: return

        // A player without COMMAND_SET_VIDEO_SURFACE gets no surface, and the frame's ratio is
        // left as it was.
        if (player.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
            val surfaceView = surfaceView
            if (surfaceView is TextureView) {
                player.setVideoTextureView(surfaceView)
            } else if (surfaceView is SurfaceView) {
                player.setVideoSurfaceView(surfaceView)
            }

            updateAspectRatio()
        }
    }

    /**
     * The surface is rebuilt or rebound at once, so this works whether it is called before or
     * after the view is attached.
     */
    fun setPlayer(player: Player) {
        this.player = player
        initSurface()
    }

    /**
     * Reads the player's current VideoSize and turns it into the ratio the frame should keep.
     */
    fun updateAspectRatio() {
        if (player == null) return
        val videoSize: VideoSize = player?.videoSize ?: VideoSize.UNKNOWN

        var videoWidth = videoSize.width
        var videoHeight = videoSize.height
        val videoUnappliedRotationDegrees = videoSize.unappliedRotationDegrees
        val videoPixelWidthHeightRatio = videoSize.pixelWidthHeightRatio

        // The width is corrected by the pixel ratio. For example, 1920x1080 with a pixel ratio of
        // 1.0 gives about 1.78, and a zero dimension gives 0.
        var videoAspectRatio =
            if (videoHeight == 0 || videoWidth == 0) 0f
            else (videoWidth * videoPixelWidthHeightRatio) / videoHeight

        (surfaceView as? TextureView)?.let {
            // Try to apply rotation transformation when our surface is a TextureView.
            if (videoAspectRatio > 0 && (videoUnappliedRotationDegrees == 90 || videoUnappliedRotationDegrees == 270)) {
                // We will apply a rotation 90/270 degree to the output texture of the TextureView.
                // In this case, the output video's width and height will be swapped.
                videoAspectRatio = 1 / videoAspectRatio
            }

            // The listener is removed for the old rotation and added for the new one, so it is
            // never registered twice.
            if (textureViewRotation != 0) {
                surfaceView?.removeOnLayoutChangeListener(onLayoutChangeListener)
            }

            textureViewRotation = videoUnappliedRotationDegrees

            if (textureViewRotation != 0) {
                surfaceView?.addOnLayoutChangeListener(onLayoutChangeListener)
            }

            applyTextureViewRotation(it, textureViewRotation)
        }

        // AspectRatioFrameLayout treats 0 as having no ratio to apply, so the surface simply fills
        // the frame.
        onContentAspectRatioChanged(
            aspectFrame,
            if (surfaceViewIgnoresVideoAspectRatio) 0f else videoAspectRatio,
        )
    }

    /**
     * Called when the content's aspect ratio has changed.
     *
     * @param contentFrame The aspect ratio frame.
     * @param aspectRatio  The aspect ratio (width / height).
     */
    private fun onContentAspectRatioChanged(
        contentFrame: AspectRatioFrameLayout?,
        aspectRatio: Float
    ) {
        contentFrame?.setAspectRatio(aspectRatio)
    }


    /**
     * A surface whose holder is still valid is reused, and only the binding and the ratio are
     * redone.
     */
    fun initSurface() {
        surfaceView?.let {
            if ((it as SurfaceView).holder.surface.isValid) {
                // A still valid surface is kept, and bound to the player, which may be a new one.
                bindSurface()
                return
            }
        }

        // The local value is written back to the field only after the new view exists.
        var surfaceViewIgnoresVideoAspectRatio = false

        // The old view is removed first, so a stale surface is not left inside the frame.
        surfaceView?.let { aspectFrame.removeView(it) }

        // The resize mode is reset to RESIZE_MODE_FIT each time the surface is rebuilt.
        setResizeModeRaw(aspectFrame, AspectRatioFrameLayout.RESIZE_MODE_FIT)
        if (SURFACE_TYPE_NONE != SURFACE_TYPE_SURFACE_VIEW) {
            val params =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            if (SURFACE_TYPE_SURFACE_VIEW == SURFACE_TYPE_TEXTURE_VIEW) {
                surfaceView = TextureView(context)
            } else if (SURFACE_TYPE_SURFACE_VIEW == SURFACE_TYPE_SPHERICAL_GL_SURFACE_VIEW) {
                try {
                    val clazz =
                        Class.forName("com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView")
                    surfaceView = clazz.getConstructor(Context::class.java).newInstance(context) as View
                } catch (e: Exception) {
                    throw IllegalStateException("spherical_gl_surface_view requires an ExoPlayer dependency",e)
                }
                surfaceViewIgnoresVideoAspectRatio = true
            } else if (SURFACE_TYPE_SURFACE_VIEW == SURFACE_TYPE_VIDEO_DECODER_GL_SURFACE_VIEW) {
                try {
                    val clazz =
                        Class.forName("com.google.android.exoplayer2.video.VideoDecoderGLSurfaceView")
                    surfaceView = clazz.getConstructor(Context::class.java).newInstance(context) as View
                } catch (e: Exception) {
                    throw IllegalStateException("video_decoder_gl_surface_view requires an ExoPlayer dependency",e)
                }
            } else {
                surfaceView = SurfaceView(context)
            }

            surfaceView?.layoutParams = params
            surfaceView?.isClickable = false
            // Index 0 places the surface beneath any other children of the frame.
            aspectFrame.addView(surfaceView, 0)
        } else {
            surfaceViewIgnoresVideoAspectRatio = false
            surfaceView = null
        }
        this.surfaceViewIgnoresVideoAspectRatio = surfaceViewIgnoresVideoAspectRatio

        // Binding comes last, so the player receives the view that was just added.
        bindSurface()
    }

    private fun setResizeModeRaw(aspectRatioFrame: AspectRatioFrameLayout, resizeMode: Int) {
        aspectRatioFrame.resizeMode = resizeMode
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initSurface()
    }

    /**
     * Clears the surface from the player before dropping the view, so the player stops drawing
     * into it. Setting surfaceView to null makes the next initSurface build a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onPause()

        val surfaceView = surfaceView
        if (surfaceView is TextureView) {
            player?.clearVideoTextureView(surfaceView)
        } else if (surfaceView is SurfaceView) {
            player?.clearVideoSurfaceView(surfaceView)
        }

        aspectFrame.removeView(this.surfaceView)
        this.surfaceView = null
    }

    /**
     * Pauses the surface view if it is a GLSurfaceView.
     */
    fun onPause() {
        // Only a GLSurfaceView has a render thread to pause, so other surface types are left
        // untouched.
        if (surfaceView is GLSurfaceView) {
            (surfaceView as GLSurfaceView).onPause()
        }
    }

    /**
     * Counterpart of [onPause]; does nothing.
     */
    fun onResume() {
    }
}
