/*
 * Provides helpers for a video player view: pixel and screen measurements, moving a view between
 * its inline parent and the activity's decor view for full screen, and building labelled lists of
 * supported tracks from a Tracks snapshot. Each window and orientation call first resolves an
 * Activity through scanForActivity, which unwraps ContextWrapper chains, and silently does nothing
 * when none is found. enterFullScreen and exitFullScreen work as a pair: enterFullScreen moves the
 * view into the decor view without recording where it came from, so the caller must keep the
 * inline parent and pass it to exitFullScreen. SYSTEM_UI is shared mutable state that hideSystemUI
 * writes only on devices below Android R.
 */
package exo.exo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.garlavio.dmplayer.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.collect.ImmutableList

object ExoPlayerUtils {

    const val TAG :String = "DMPlayerUtils"

    /* System UI visibility saved before hiding the system bars */
    var SYSTEM_UI: Int = 0

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
     * results to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
     * the result is 28.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Reads the platform navigation_bar_height dimension, not whether a bar is actually shown. It
     * returns 0 when the device reports a permanent menu key, or when getIdentifier finds no such
     * resource and so returns 0.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val hasMenuKey: Boolean = ViewConfiguration.get(context).hasPermanentMenuKey()

        val resourceId: Int =
            context.resources.getIdentifier("navigation_bar_height", "dimen", "android")

        return if (resourceId > 0 && !hasMenuKey) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.run {
            getIdentifier("status_bar_height", "dimen", "android")
        }
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Checks the requested orientation, not the current screen orientation. Only the four
     * landscape constants count, so values such as SCREEN_ORIENTATION_SENSOR or UNSPECIFIED, or a
     * null activity, give false.
     */
    private fun isRequestedOrientationLandScape(activity : Activity?) : Boolean = when {
        activity == null -> false
        activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> true
        activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> true
        activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> true
        activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> true
        else -> false
    }

    /**
     * Takes the context from activityContextIn, or else from the view's current parent. If neither
     * is available, it returns false before touching any bars, orientation or view hierarchy.
     */
    fun enterFullScreen(isVideoLandscape : Boolean , view: View, fullScreenMode : Int, activityContextIn: Context? = null): Boolean {
        val activityContext: Context = activityContextIn
            ?: (view.parent as? View)?.context ?: return false

        hideStatusBar(activityContext)
        hideSystemUI(activityContext)

        // When isVideoLandscape is false, portrait is requested whatever fullScreenMode holds.
        val fullScreen = if(isVideoLandscape) fullScreenMode else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setRequestedOrientation(activityContext, fullScreen)

        // The view must leave its inline parent first, because ViewGroup.addView throws when the
        // child already has a parent.
        removeView(view)

        val decorView = scanForActivity(activityContext)?.window?.decorView?.let {
            (it as? ViewGroup)
        }
        // MATCH_PARENT both ways, so the view covers the whole decor view.
        decorView?.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return true
    }

    /**
     * Returns false when unFullScreenParentView is null. Otherwise the view is moved back into
     * unFullScreenParentView and fills it.
     */
    fun exitFullScreen(view: View, unFullScreenParentView: ViewGroup?): Boolean {

        // The context comes from the inline parent because at this point the view itself sits in
        // the decor view.
        val activityContext: Context = (unFullScreenParentView)?.context ?: return false

        showStatusBar(activityContext)
        showSystemUI(activityContext)

        val activity = scanForActivity(activityContext)

        // Portrait is requested only if a landscape orientation was requested before; any other
        // requested value, such as SENSOR, is left unchanged.
        if(isRequestedOrientationLandScape(activity)) {
            setRequestedOrientation(
                activityContext,
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            )
        }

        // Detaching from the decor view is required before addView, which rejects a child that
        // still has a parent.
        removeView(view)
        // Replaces the FrameLayout params set by enterFullScreen, so the view fills the inline
        // parent again.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        unFullScreenParentView?.run {
             addView(view)
        }
        return true
    }

    /**
     * Does nothing when the view has no parent or its parent is not a ViewGroup.
     */
    private fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * groupType is compared with Tracks.Group.type, so pass a C.TRACK_TYPE_* value.
     * Unsupported tracks are skipped. The body always returns a list, possibly empty, and never
     * null. Each entry keeps the group index i and the track index j within that group.
     */
    fun gatherSupportedTrackInfosOfType(
        context: Context,
        tracksInfo: Tracks,
        groupType: Int
    ): ImmutableList<TrackInformation>? {
        val builder: ImmutableList.Builder<TrackInformation> =
            ImmutableList.builder()
        val trackNameProvider = TrackNameProvider(context.resources)

        // Walks the groups in order, so i is the position in tracksInfo.groups and is stored with
        // each entry for later selection.
        for (i in 0 until tracksInfo.groups.size) {
            val group: Tracks.Group = tracksInfo.groups[i]
            if (group.type == groupType) {
                val trackGroup: TrackGroup = group.mediaTrackGroup
                for (j in 0 until trackGroup.length) {
                    if (group.isTrackSupported(j)) {
                        val format: Format = trackGroup.getFormat(j)
                        // When the sample MIME type gives no type, the type is inferred in this
                        // order: codecs naming a video type, codecs naming an audio type, any
                        // known width or height, then any known channel count or sample rate. For
                        // example, a format with no MIME type or codecs but a width of 1280 counts
                        // as video.
                        var trackType: Int = MimeTypes.getTrackType(format.sampleMimeType)
                        if (trackType == C.TRACK_TYPE_UNKNOWN) {
                            trackType =
                                if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) C.TRACK_TYPE_VIDEO
                                else if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) C.TRACK_TYPE_AUDIO
                                else if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) C.TRACK_TYPE_VIDEO
                                else if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) C.TRACK_TYPE_AUDIO
                                else C.TRACK_TYPE_UNKNOWN
                        }
                        var trackName: String =
                            if (trackType == C.TRACK_TYPE_VIDEO) {
                                // Only the height goes into the resolution string. When either
                                // dimension is unknown, the single part passed to joinNames is
                                // empty.
                                val parts = arrayOfNulls<String>(1)
                                parts[0] =
                                    if (format.width == Format.NO_VALUE || format.height == Format.NO_VALUE) {
                                        ""
                                    } else {
                                        (trackNameProvider.resources.getString(
                                            R.string.exo_track_resolution2,
                                            format.height
                                        ))
                                    }
                                trackNameProvider.joinNames(*parts)
                            } else if (trackType == C.TRACK_TYPE_AUDIO) {
                                val parts = arrayOfNulls<String>(3)
                                parts[0] = trackNameProvider.getTrackName(format)
                                // A count of 1 maps to mono and 2 to stereo, 6 or 7 to the 5.1
                                // label, and 8 to the 7.1 label. Any other positive count, such as
                                // 3 to 5, gets the generic surround label, while 0, negative
                                // values or NO_VALUE give an empty part.
                                parts[1] =
                                    if (format.channelCount == Format.NO_VALUE || format.channelCount < 1) {
                                        ""
                                    } else {
                                        when (format.channelCount) {
                                            1 -> trackNameProvider.resources
                                                .getString(R.string.exo_track_mono)
                                            2 -> trackNameProvider.resources
                                                .getString(R.string.exo_track_stereo)
                                            6, 7 -> trackNameProvider.resources
                                                .getString(R.string.exo_track_surround_5_point_1)
                                            8 -> trackNameProvider.resources
                                                .getString(R.string.exo_track_surround_7_point_1)
                                            else -> trackNameProvider.resources
                                                .getString(R.string.exo_track_surround)
                                        }
                                    }
                                // The bitrate is passed as a float in millions of bits per second;
                                // for example, 128000 becomes 0.128.
                                parts[2] =
                                    if (format.bitrate == Format.NO_VALUE) {
                                        ""
                                    } else {
                                        (trackNameProvider.resources.getString(
                                            R.string.exo_track_bitrate,
                                            format.bitrate / 1000000f
                                        ))
                                    }
                                trackNameProvider.joinNames(*parts)
                            } else {
                                // Types that are neither video nor audio, such as text, take their
                                // label straight from getTrackName.
                                trackNameProvider.getTrackName(format)
                            }
                        // Ensures that every entry has a non-empty display label.
                        if (trackName.isEmpty()) {
                            trackName = trackNameProvider.resources
                                .getString(R.string.exo_track_unknown)
                        }
                        // Each entry stores the whole Tracks object together with the group index
                        // i and the track index j.
                        builder.add(TrackInformation(tracksInfo, i, j, trackName))
                    }
                }
            }
        }
        return builder.build()
    }

    /**
     * An Activity is itself a ContextWrapper, so the Activity check has to come before the
     * unwrapping step. The recursion follows baseContext until it reaches an Activity, and it
     * returns null for a context that is neither an Activity nor a wrapper, such as a plain
     * application context.
     */
    fun scanForActivity(context: Context?): Activity? {
        if (context == null) {
            return null
        }
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            return scanForActivity(context.baseContext)
        }

        return null
    }

    fun getWindow(context: Context?): Window? {
        return scanForActivity(context)?.window
    }


    /**
     * Does nothing when the context does not lead to an Activity.
     */
    fun setRequestedOrientation(context: Context?, requestedOrientation: Int) {
        scanForActivity(context)?.run {
            setRequestedOrientation(requestedOrientation)
        }
    }


    /* Hide Statusbar */
    @SuppressLint("RestrictedApi")
    fun hideStatusBar(context: Context?) {
        // The mask equals the flag, so only the FLAG_FULLSCREEN bit changes and the other window
        // flags stay as they were.
        getWindow(context)?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    @SuppressLint("RestrictedApi")
    fun showStatusBar(context: Context?) {
        getWindow(context)?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @SuppressLint("NewApi")
    fun showSystemUI(context: Context?) {
        getWindow(context)?.run {
            // On Android R and above, both showSystemUI and hideSystemUI call
            // setDecorFitsSystemWindows(false), so the content stays laid out behind the system
            // bars even after they are shown again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(this, false)
                WindowInsetsControllerCompat(this, decorView).run {
                    show(WindowInsetsCompat.Type.systemBars())
                    systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                }
            } else {
                // Sets visibility to SYSTEM_UI_FLAG_VISIBLE, which clears every flag hideSystemUI
                // set, including the layout flags, rather than restoring SYSTEM_UI.
                getWindow(context)?.apply {
                    decorView.apply {
                        systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    fun hideSystemUI(context: Context?) {
        getWindow(context)?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(this, false)
                WindowInsetsControllerCompat(this, decorView).run {
                    hide(WindowInsetsCompat.Type.systemBars())
                    // Bars revealed by a swipe show only for a short time and then hide again,
                    // without ending the hidden state.
                    systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                // Saves the previous visibility flags before they are overwritten, or 0 when no
                // window is found. IMMERSIVE_STICKY keeps the bars hidden after a swipe reveals
                // them, and the LAYOUT flags lay content out as if the bars were absent.
                SYSTEM_UI = getWindow(context)?.decorView?.systemUiVisibility ?: 0
                getWindow(context)?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }
}
