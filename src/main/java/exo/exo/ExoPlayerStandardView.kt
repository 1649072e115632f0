/*
 * Wraps an inner ExoPlayerView (binding.videoView) in a ConstraintLayout and adds its own controls
 * on top: play/pause, back, fullscreen, mute, a seek bar, progress text, subtitle and definition
 * buttons, and tap and drag gestures. IExoPlayer calls are forwarded to the inner view. The inner
 * view reports progress and state back through ExoPlayerView.Listener, and those callbacks decide
 * when the loading UI and the controls show or hide. mProgress and mDuration, set in
 * onProgressChanged, are shared by the seek bar, the horizontal drag seek and the quick
 * back/forward taps. A main-looper MyHandler hides the controls after a delay and ends quick
 * back/forward mode. Registered OnDMPlayerViewEventListener objects are told about clicks, control
 * visibility, progress, state, errors and size changes.
 */
package exo.exo

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.garlavio.dmplayer.R
import com.garlavio.dmplayer.databinding.ViewPlayerStandardBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.video.VideoSize

import exo.exo.helpers.TrackInfoHelper
import exo.exo.utils.ImageLoader

import java.lang.ref.WeakReference

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

/**
 * Implements IExoPlayer by delegating to binding.videoView. It also implements
 * ExoPlayerView.Listener, and init registers this view on the inner view so the callbacks at the
 * end of the class arrive.
 */
class ExoPlayerStandardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IExoPlayer, ExoPlayerView.Listener {

    /**
     * Inflated with this view as parent in init, so the layout's children attach directly to this
     * ConstraintLayout.
     */
    val binding: ViewPlayerStandardBinding

    /**
     * Position in ms from the last onProgressChanged, never below 0 there. quickAction also moves
     * it by QUICK_TIME before seeking, and the drag seek uses it as its starting point.
     */
    private var mProgress = 0L
    /**
     * Duration in ms, 0 until the first progress callback; the drag seek and the seek bar scale
     * their targets by it.
     */
    private var mDuration = 0L

    /**
     * Sum of GestureDetector scroll distances in px for the current drag; reset to 0 on ACTION_UP
     * and on every progress callback.
     */
    var dragX = 0f
    /**
     * True between startSeeking and the end of a seek bar drag or touch; while set, onScroll keeps
     * seeking even if the player reports no duration.
     */
    var isSeeking = false
    /**
     * Captured by startSeeking so stopSeeking resumes playback only when it was running before.
     */
    var isPlayingBeforeSeek = false

    /**
     * Parent the view returns to in exitFullScreen, which does nothing and returns false while
     * this is null.
     */
    var unFullScreenParentView: ViewGroup? = null

    /**
     * Set only when ExoPlayerUtils.enterFullScreen reports success; cleared by exitFullScreen.
     */
    private var isShowOnFullScreen = false


    /**
     * When false, a single tap goes to the listeners' onMainClicked, drag seeking is off and
     * updateControlsUi hides the control views instead of toggling them.
     */
    private var isEnableCtrl = true

    /**
     * Gates only the horizontal drag seek in onScroll; the seek bar and quick taps ignore it.
     */
    private var isEnableFullSeeking = true

    /**
     * Kept in insertion order; a list, so a listener added twice is called twice.
     */
    private val playerViewEventListeners = mutableListOf<OnDMPlayerViewEventListener>()

    private var gestureDetector: GestureDetector? = null
    /**
     * Milliseconds added by quick-forward taps in the current quick mode; zeroed when a back tap
     * comes and when MSG_QUICK_MODE_END runs.
     */
    private var quickForwardTime = 0
    /**
     * Milliseconds from quick-back taps, with the same reset rules as quickForwardTime.
     */
    private var quickBackTime = 0

    /**
     * Step of one quick back or forward tap: 10 000 ms.
     */
    private val QUICK_TIME = 10 * 1000
    /**
     * True while quick back/forward mode is on; in this mode single taps seek instead of toggling
     * the controls.
     */
    private var isQuickBackForwardShowing = false

    /**
     * Set when progress equals duration and cleared when playback reaches STATE_PLAYING; onResume
     * only restarts a looping video while this is false.
     */
    private var isPlayFinish = true
    /**
     * False while buffering; updateControlsUi returns early and a STATE_PAUSE is ignored until it
     * turns true again.
     */
    private var isVideoReady = false

    private var isBackIconNeedShow = true
    /**
     * When not in fullscreen, decides whether the back button finishes the hosting activity.
     */
    private var backToFinishIfNotFullScreen = true
    /**
     * Set when the subtitle or definition button is used; onPlaybackStateChanged then skips states
     * until the player plays or is READY, and a player error clears it.
     */
    var tracksInfoChanging = false

    /**
     * The mute button is faded in with the other controls only when this is true.
     */
    var showMute = false
    private var showBuffering = SHOW_BUFFERING_NEVER

    private var videoUrl: String? = null
    private var isDetached: Boolean = true
    /**
     * Created at the end of init; the gesture and click code only reaches it when events arrive,
     * which is after init has assigned it.
     */
    private val myHandler: MyHandler
    /**
     * onPause stores 5 when the player was playing; onResume then restarts playback and stores 4
     * again.
     */
    private var oldState: Int = 4

    /**
     * Supplies the subtitle and definition lists for updateTracksInfo; cancelled in
     * onDetachedFromWindow.
     */
    private var trackHelper: TrackInfoHelper
    private var dontNeedTrackButton = false
    /**
     * When true, showControls and hideControls leave the fullscreen button alone, so it stays as
     * setDontNeedFullScreenButtonTemp left it.
     */
    private var dontNeedFullScreenButton = false


    /**
     * Besides the constants, holds the button handlers as private extension functions on this
     * view, so they can reach its private members.
     */
    companion object {
        /**
         * Values for showBuffering, compared in updateBuffering.
         */
        const val SHOW_BUFFERING_NEVER = 0
        const val SHOW_BUFFERING_WHEN_PLAYING = 1
        const val SHOW_BUFFERING_ALWAYS = 2

        /**
         * How long the controller should be shown before automatically hiding. 2.5s = 2500L
         */
        const val HIDE_DELAY: Long = 2500

        const val TAG = "DMPlayerStandardView"

        /**
         * 点击显示or隐藏全屏
         */
        private fun ExoPlayerStandardView.onFullScreenClick(
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Listeners get the target state, where true means fullscreen is about to be entered,
            // before the switch happens.
            playerViewEventListeners.forEach { it.onFullScreenClicked(!isShowingOnFullScreen()) }
            if (isShowingOnFullScreen()) {
                exitFullScreen()
            } else {
                // The current parent is passed on and stored so exitFullScreen can put the view
                // back.
                enterFullScreen(unFullScreenParentView = parent as? ViewGroup)
            }
        }

        /**
         * 点击返回
         */
        private fun ExoPlayerStandardView.onBackClick(
            context: Context,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Listeners hear about every back click, even when it also leaves fullscreen or
            // finishes the activity.
            playerViewEventListeners.forEach { it.onBackClicked() }
            if (isShowingOnFullScreen()) {
                exitFullScreen()
            } else if (backToFinishIfNotFullScreen) {
                // Finishes the activity that scanForActivity finds from the context, if it finds
                // one.
                ExoPlayerUtils.scanForActivity(context)?.finish()
            }
        }

        /**
         * 点击Play/Pause暂停
         */
        private fun ExoPlayerStandardView.onPlayClick(
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Passing true makes dispatchPlayPause report the new state to the listeners'
            // onPlayClicked.
            dispatchPlayPause(true)
        }

        /**
         * 点击静音
         */
        private fun ExoPlayerStandardView.onMuteClick(
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Toggles the state read from the inner view; listeners then get the value read back
            // after the change.
            setMute(binding.videoView.isMuted().not())
            playerViewEventListeners.forEach {
                it.onMuteClicked(binding.videoView.isMuted())
            }
        }
    }

    /**
     * binding must be inflated first because every later step uses it; myHandler is assigned last.
     */
    init {
        binding = ViewPlayerStandardBinding.inflate(LayoutInflater.from(context), this)

        // Starts as true so taps can toggle the controls before any buffering state arrives.
        isVideoReady = true

        isBackIconNeedShow = true
        backToFinishIfNotFullScreen = true

        initSeekBar()
        trackHelper = TrackInfoHelper()
        // Hides the subtitle and definition buttons unless the helper already reports tracks.
        updateTracksInfo()


        val drawableForward = ContextCompat.getDrawable(context, R.drawable.ic_quick_forward)
        if (drawableForward != null) {
            // setCompoundDrawables draws nothing sensible without bounds, so they are set to the
            // drawable's intrinsic size.
            drawableForward.setBounds(
                0,
                0,
                drawableForward.intrinsicWidth,
                drawableForward.intrinsicHeight
            )
        }
        binding.quickForward.setCompoundDrawables(null, drawableForward, null, null)

        // the back icon is the forward icon rotated by 180 degrees
        val drawableBack = ContextCompat.getDrawable(context, R.drawable.ic_quick_forward)
        if (drawableBack != null) {
            // The rotation works on pixels, so the drawable is used as a BitmapDrawable to get its
            // bitmap.
            val mBitmapDrawable = drawableBack as BitmapDrawable
            val mMatrix = Matrix()
            val mBitmap = mBitmapDrawable.bitmap
            mMatrix.setRotate(180f)
            // The final true turns on filtering for the rotated copy.
            val mRotatedBitmap = Bitmap.createBitmap(
                mBitmap,
                0,
                0,
                mBitmap.width,
                mBitmap.height,
                mMatrix,
                true
            )
            val rotatedDrawable = BitmapDrawable(resources, mRotatedBitmap)
            rotatedDrawable.setBounds(0, 0, rotatedDrawable.intrinsicWidth, rotatedDrawable.intrinsicHeight)
            binding.quickBack.setCompoundDrawables(null, rotatedDrawable, null, null)
        }

        binding.bgBottom.rotation = 180f

        // An empty click listener makes the view clickable, so the inherited onTouchEvent consumes
        // ACTION_DOWN and the gesture detector keeps getting the rest of the gesture.
        setOnClickListener { }

        // Registers this view for the inner view's progress and player callbacks below.
        binding.videoView.addListener(this)


        binding.play.setOnClickListener { onPlayClick(it) }
        binding.back.setOnClickListener { onBackClick(context, it) }
        binding.fullscreen.setOnClickListener { onFullScreenClick(it) }
        binding.muteView.setOnClickListener { onMuteClick(it) }


        // Fed every touch event by onTouchEvent; taps, double taps and horizontal drags are
        // handled here.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {


            override fun onDoubleTap(event: MotionEvent): Boolean {
                // The first double tap on a side third only turns quick mode on and does not seek.
                // Later taps (single or double) seek through quickAction until MSG_QUICK_MODE_END
                // turns the mode off, 1000 ms after the last of them.
                if (!isQuickBackForwardShowing) {
                    val type = quickType(event)
                    // A double tap in the middle third does nothing while quick mode is off.
                    if (type == 1 || type == -1) {
                        isQuickBackForwardShowing = true
                        myHandler.removeMessages(MyHandler.MSG_QUICK_MODE_END)
                        myHandler.sendEmptyMessageDelayed(MyHandler.MSG_QUICK_MODE_END, 1000)
                    }
                } else {
                    quickAction(event)
                }
                return super.onDoubleTap(event)
            }

            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                if (!isEnableCtrl || !isEnableFullSeeking) {
                    return false
                }
                // A drag that is more vertical than horizontal is left alone, so only horizontal
                // moves seek.
                if (abs(e1.getY() - e2.getY()) > abs(e1.getX() - e2.getX())) {
                    return false
                }
                // A drag can only start a seek once the player knows its duration; once started it
                // goes on.
                if (binding.videoView.getPlayer().getDuration() > 0 || isSeeking) {
                    if (!isSeeking) {
                        // startSeeking pauses the player and remembers whether it was playing.
                        startSeeking()
                    }
                    dragX += distanceX
                    // dragX adds up GestureDetector's distanceX (previous minus current x), so a
                    // drag to the right makes it negative and moves the target forward. For
                    // example, 30 s of 120 s is 0.25; on a 1000 px wide view a 200 px drag right
                    // gives 0.25 + 0.2 = 0.45, so the seek goes to 54 s. The result is clamped to
                    // 0..1 below.
                    var seekToRatio =
                        (mProgress.toFloat() / mDuration - dragX / getWidth()).toFloat()
                    if (seekToRatio > 1) {
                        seekToRatio = 1f
                    }
                    if (seekToRatio < 0) {
                        seekToRatio = 0f
                    }
                    val progressStr =
                        formatDuration((mDuration * seekToRatio).toLong()) + " / " + formatDuration(
                            mDuration
                        )
                    binding.progressText.setText(progressStr)
                    // The seek bar is driven on a 0–100 scale, here as well as in
                    // onProgressChanged and the seek bar listener.
                    binding.seekBar.setProgress((seekToRatio * 100).toInt())
                    // Seeks on every scroll event, not only when the finger lifts.
                    binding.videoView.getPlayer().seekTo((seekToRatio * mDuration).toLong());
                    updateControlsUi(true)
                    showSeekingText(progressStr)
                }
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Toggles the controls only outside quick mode and only while playing, paused or
                // ready.
                if (!isQuickBackForwardShowing && (binding.videoView.getPlayer().isPlaying()
                            || binding.videoView.getPlayState() == ExoPlayerView.STATE_PAUSE ||
                            binding.videoView.getPlayState() == ExoPlayerView.STATE_READY)
                ) {
                    updateControlsUi()
                }
                return super.onSingleTapConfirmed(e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // With controls disabled the tap goes to the listeners and is consumed here.
                if (!isEnableCtrl) {
                    playerViewEventListeners.forEach {
                        it.onMainClicked()
                    }
                    return true
                }

                if (isQuickBackForwardShowing) {
                    quickAction(e)
                }
                return super.onSingleTapUp(e)
            }

            // Seeks by one step and re-arms the end of quick mode. Example: at 30 s of 120 s, two
            // right-side taps give quickForwardTime 10 000 then 20 000 and mProgress 40 s then 50
            // s, seeking each time. A left-side tap afterwards zeroes quickForwardTime, so the
            // step goes back to 40 s.
            fun quickAction(event: MotionEvent?) {
                when (quickType(event)) {
                    1 -> {
                        quickBackTime = 0
                        quickForwardTime += QUICK_TIME
                        binding.quickForward.text =
                            context.getString(R.string.n_s).format(quickForwardTime / 1000L)
                    }

                    -1 -> {
                        quickForwardTime = 0
                        quickBackTime += QUICK_TIME
                        binding.quickBack.text =
                            context.getString(R.string.n_s).format(quickBackTime / 1000L)
                    }

                    else -> return
                }

                // The seeking text stays visible until MSG_QUICK_MODE_END hides it.
                if (binding.seekingProgressText.visibility != View.VISIBLE) {
                    binding.seekingProgressText.visibility = View.VISIBLE
                }
                // The direction comes from which counter is non-zero, since each branch above
                // zeroes the other one.
                if (quickForwardTime > 0) {
                    if (binding.quickForward.visibility != View.VISIBLE) {
                        binding.quickForward.visibility = View.VISIBLE
                    }
                    if (binding.quickBack.visibility == View.VISIBLE) {
                        binding.quickBack.visibility = View.GONE
                    }
                    mProgress += QUICK_TIME
                } else {
                    if (binding.quickBack.visibility != View.VISIBLE) {
                        binding.quickBack.visibility = View.VISIBLE
                    }
                    if (binding.quickForward.visibility == View.VISIBLE) {
                        binding.quickForward.visibility = View.GONE
                    }
                    mProgress -= QUICK_TIME
                }
                // Clamped to 0..mDuration, so a back tap at 5 s seeks to 0.
                if (mProgress < 0) {
                    mProgress = 0
                }
                if (mProgress > mDuration) {
                    mProgress = mDuration
                }
                val progressStr =
                    formatDuration(mProgress) + " / " + formatDuration(mDuration)
                binding.progressText.setText(progressStr)
                showSeekingText(progressStr)
                binding.videoView.getPlayer().seekTo(mProgress)
                // Reaching the end ends quick mode after 1 ms instead of waiting the usual second.
                if (mProgress == mDuration) {
                    myHandler.removeMessages(MyHandler.MSG_QUICK_MODE_END)
                    myHandler.sendEmptyMessageDelayed(MyHandler.MSG_QUICK_MODE_END, 1)
                } else {
                    myHandler.removeMessages(MyHandler.MSG_QUICK_MODE_END)
                    myHandler.sendEmptyMessageDelayed(MyHandler.MSG_QUICK_MODE_END, 1000)
                }
            }

            // 1 for the right third of the view, -1 for the left third, 0 otherwise
            fun quickType(event: MotionEvent?): Int {
                if (event == null) {
                    return 0
                }
                val x: Float = event.getX()
                if (x >= getWidth() * 2 / 3.0f) {
                    return 1
                } else if (x <= getWidth() / 3.0f) {
                    return -1
                } else {
                    return 0
                }
            }
        })

        // Does nothing once playback has finished. The flag and the loading UI are set inside the
        // listener loop, so with no listeners registered nothing changes.
        binding.subtitleView.setOnClickListener {
            if (!isFinished()) {
                playerViewEventListeners.forEach {
                    tracksInfoChanging = true
                    updateUiWhenLoading()
                    it.onSubtitleViewClicked(
                        this,
                        getPlayer(),
                        isShowingOnFullScreen()
                    )
                }
            }
        }
        // Does nothing once playback has finished. Here the flag and the loading UI are set once
        // before the listeners run.
        binding.definitionView.setOnClickListener {
            if (!isFinished()) {
                tracksInfoChanging = true
                updateUiWhenLoading()
                playerViewEventListeners.forEach {
                    it.onDefinitionViewClicked(
                        this,
                        getPlayer(),
                        isShowingOnFullScreen()
                    )
                }
            }
        }

        // Created last; the weak reference lets the view be collected while delayed messages are
        // still pending.
        myHandler = MyHandler(this)
    }

    /**
     * Shows the spinner and hides the cover, play button, progress text, seek bar and fullscreen
     * button. It is used for buffering, loading, track changes, track button clicks and resume.
     */
    fun updateUiWhenLoading() {
        binding.loading.isVisible = true
        binding.cover.isVisible = false
        binding.play.isVisible = false
        binding.progressText.isVisible = false
        binding.seekBar.isVisible = false
        binding.fullscreen.isVisible = false
        if (dontNeedFullScreenButton) {
            binding.fullscreen.isVisible = false
        }
    }


    /**
     * Stores the flag and applies the fullscreen button's visibility right away.
     */
    fun setDontNeedFullScreenButtonTemp(dontNeed: Boolean) {
        dontNeedFullScreenButton = dontNeed
        binding.fullscreen.isVisible = !dontNeed
    }


    /**
     * The seek bar is read as a percentage of mDuration. For example, progress 25 with a 120 000
     * ms duration seeks to 30 000 ms in the current media item. Only user changes seek, so setting
     * progress from code does not loop back into seekTo.
     */
    private fun initSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val mediaItemIndex = binding.videoView.getMediaItemIndex()
                    seekTo(mediaItemIndex, (mDuration * (progress / 100f)).toLong())
                    binding.progressText.text =
                        formatDuration((progress / 100f * mDuration).toLong()) + " / " + formatDuration(
                            mDuration
                        )
                    showSeekingText(binding.progressText.text.toString())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops any pending auto-hide so the controls stay up while the user drags.
                cancelHideBar()
                startSeeking()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                stopSeeking()
                // The auto-hide timer is started again only if playback resumed after the drag.
                if (isPlaying()) hideBarDelay()
            }
        })
    }

    private fun showSeekingText(text: String) {
        binding.seekingProgressText.setText(text)
    }

    /**
     * Callers must pair it with stopSeeking, which restores playback from isPlayingBeforeSeek.
     */
    private fun startSeeking() {
        isSeeking = true
        isPlayingBeforeSeek = getPlayer().isPlaying()
        if (isPlayingBeforeSeek) {
            getPlayer().pause()
        }
        binding.play.hideWithAlpha()
        binding.seekingProgressText.setVisibility(View.VISIBLE)
    }

    /**
     * Does not reset dragX; onTouchEvent does that when the finger lifts.
     */
    private fun stopSeeking() {
        isSeeking = false
        if (isPlayingBeforeSeek) {
            getPlayer().play()
        }
        binding.seekingProgressText.setVisibility(View.GONE)
    }

    fun setEnableFullSeeking(isEnableFullSeeking: Boolean) {
        this.isEnableFullSeeking = isEnableFullSeeking
    }

    /**
     * Elapsed times from 501 to 999 ms are shown as 1000 ms, for example 700 shows
     * formatDuration(1000). Values of 500 ms and less are shown as they are.
     */
    private fun setProgressText(elapsedTime: Long, duration: Long) {
        if (elapsedTime in 501..999) {
            binding.progressText.text =
                formatDuration(1000) + " / " + formatDuration(duration)
        } else {
            binding.progressText.text =
                formatDuration(elapsedTime) + " / " + formatDuration(duration)
        }
    }

    /**
     * Replaces any pending hide, so the controls hide HIDE_DELAY after the latest call, through
     * MSG_HIDE and updateControlsUi(hide = true).
     */
    private fun hideBarDelay() {
        cancelHideBar()
        myHandler.sendEmptyMessageDelayed(MyHandler.MSG_HIDE, HIDE_DELAY)
    }

    /**
     * show takes precedence over hide. With neither set it toggles: it hides when playing and the
     * progress text is visible, and shows otherwise. Nothing happens while the video isn't ready;
     * with controls disabled the control views are hidden.
     */
    private fun updateControlsUi(
        show: Boolean = false, hide: Boolean = false
    ) {
        if (!isVideoReady) {
            return
        }

        if (!isEnableCtrl) {
            hideCtrlView()
            return
        }
        when {
            show -> showControls(this)

            hide -> hideControls(this)

            else -> {
                if (getPlayer().isPlaying() && binding.progressText.visibility == View.VISIBLE) {
                    hideControls(this)
                } else {
                    showControls(this)
                }
            }
        }
    }

    private fun cancelHideBar() {
        myHandler.removeMessages(MyHandler.MSG_HIDE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
    }

    /**
     * Cancels the track helper's work when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        isDetached = true
        super.onDetachedFromWindow()
        trackHelper.cancel()
    }

    /**
     * Each event reaches the gesture detector first, even with controls disabled, so onSingleTapUp
     * can still report onMainClicked.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        if (!isEnableCtrl) {
            return super.onTouchEvent(event)
        }
        if (isSeeking) {
            // Stops a scrolling parent from taking over the touch while a drag seek runs.
            requestDisallowInterceptTouchEvent(true)
        }
        // Lifting the finger ends the drag-seek. dragX resets so the next drag starts from the
        // current progress, and playback resumes if it was playing before.
        if (event.action == MotionEvent.ACTION_UP && isSeeking) {
            dragX = 0f
            isSeeking = false
            requestDisallowInterceptTouchEvent(false)
            stopSeeking()
        }
        return super.onTouchEvent(event)
    }

    private fun toggleControllerVisibility(): Boolean {
        return false
    }

    private fun updateControllerVisibility() {
    }

    private fun updateBuffering() {
        if (getPlayer().playbackState == Player.STATE_BUFFERING) {
            if (showBuffering == SHOW_BUFFERING_ALWAYS) {
            } else if (showBuffering == SHOW_BUFFERING_WHEN_PLAYING) {
                if (getPlayer().playWhenReady) {
                } else {
                }
            }
        }
    }

    /**
     * The setUrl overloads fill in defaults (no subtitles, start now, position 0) and end in the
     * four-argument version.
     */
    override fun setUrl(videoUrl: String) {
        setUrl(videoUrl, null)
    }


    override fun setUrl(videoUrl: String, subTitles: List<Pair<String, String>>?) {
        setUrl(videoUrl, subTitles, true)
    }

    override fun setUrl(
        videoUrl: String,
        subTitles: List<Pair<String, String>>?,
        startNow: Boolean
    ) {
        setUrl(videoUrl, subTitles, startNow, 0)
    }

    /**
     * Only this overload records videoUrl; the play overloads forward without storing it.
     */
    override fun setUrl(
        videoUrl: String,
        subTitles: List<Pair<String, String>>?,
        startNow: Boolean,
        startPlayPositionMs: Long
    ) {
        this.videoUrl = videoUrl
        binding.videoView.setUrl(videoUrl, subTitles, startNow, startPlayPositionMs)
    }

    /**
     * Same default chain as setUrl: no subtitles, start now, position 0.
     */
    override fun play(videoUrl: String) {
        play(videoUrl, null)
    }

    override fun play(
        videoUrl: String,
        subTitles: List<Pair<String, String>>?
    ) {
        play(videoUrl, subTitles, true)
    }


    override fun play(
        videoUrl: String,
        subTitles: List<Pair<String, String>>?,
        startNow: Boolean
    ) {
        play(videoUrl, subTitles, startNow, 0)
    }


    override fun play(
        videoUrl: String,
        subTitles: List<Pair<String, String>>?,
        startNow: Boolean,
        startPlayPositionMs: Long
    ) {
        binding.videoView.play(videoUrl, subTitles, startNow, startPlayPositionMs)
    }

    override fun reStart() {
        binding.videoView.reStart()
    }

    override fun play() {
        binding.videoView.play()
    }

    override fun pause() {
        binding.videoView.pause()

    }

    /**
     * Takes effect on the next tap or control update; it does not hide anything itself.
     */
    fun setIsEnableCtrl(flag: Boolean) {
        isEnableCtrl = flag
    }

    /**
     * The mute icon follows the requested state and is not read back from the inner view.
     */
    override fun setMute(mute: Boolean) {
        binding.videoView.setMute(mute)
        binding.muteView.setImageResource(
            if (mute) {
                R.drawable.ic_mute
            } else {
                R.drawable.ic_unmute
            }
        )
    }

    override fun setVideoWidth(width: Int) {
        binding.videoView.setVideoWidth(width)
    }

    override fun setVideoHeight(height: Int) {
        binding.videoView.setVideoHeight(height)
    }

    override fun setVideoIsLandscape(videoIsLandscape: Boolean) {
        binding.videoView.setVideoIsLandscape(videoIsLandscape)
    }

    /**
     * Skips the work once a width is known, unless force is true. For example, a url ending in
     * ?w=1280&h=720 sets 1280 × 720, and a url without those parameters sets 0 × 0.
     */
    fun setVideoWidthHeight(url: String?, force: Boolean = false) {
        if (getVideoWidth() != 0 && !force) {
            return
        }
        if (!TextUtils.isEmpty(url)) {
            getPostImageUrlWH(url)?.let {
                setVideoWidth(it.first)
                setVideoHeight(it.second)
            }
        }
    }

    // reads the "w" and "h" query parameters of the url
    private fun getPostImageUrlWH(url: String?): Pair<Int, Int>? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val uri = Uri.parse(url)
        var width = 0
        var height = 0
        uri?.queryParameterNames?.forEach {
            if (it == "w") {
                width = (uri.getQueryParameter(it)?.toFloat() ?: 0f).toInt()
            } else if (it == "h") {
                height = (uri.getQueryParameter(it)?.toFloat() ?: 0f).toInt()
            }
        }
        return Pair(width, height)
    }

    override fun isFinished(): Boolean {
        return binding.videoView.isFinished()
    }

    override fun isPlaying(): Boolean {
        return binding.videoView.isPlaying()
    }

    fun isPause(): Boolean {
        return binding.videoView.getPlayState() == ExoPlayerView.STATE_PAUSE
    }

    private fun updateFullscreenIcon(isFullScreen: Boolean) {
        binding.fullscreen.setImageResource(if (isFullScreen) R.drawable.ic_not_fullscreen else R.drawable.ic_fullscreen)
    }

    /**
     * true re-checks the tracks instead of forcing both buttons visible; false hides both.
     */
    fun showTrackView(show: Boolean) {
        if (show) {
            updateTracksInfo()
        } else {
            binding.subtitleView.visibility = GONE
            binding.definitionView.visibility = GONE
        }
    }

    /**
     * The subtitle button shows when the list has any entry, and its icon shows selected if any
     * entry is selected. The definition button needs at least two entries. A null list hides the
     * button.
     */
    private fun updateTracksInfo() {
        var subTitles = trackHelper.getSubTitles(context, this)
        if (subTitles?.isNotEmpty() == true) {
            binding.subtitleView.visibility = VISIBLE
            //selected if any
            binding.subtitleView.setImageResource(
                if (subTitles.any { it.isSelected() }) R.drawable.ic_subtitle_seleced
                else R.drawable.ic_subtitle_unselect
            )
        } else {
            binding.subtitleView.visibility = GONE
        }

        var definitions = trackHelper.getDefinitions(context, this)
        if (definitions?.isNotEmpty() == true && definitions.size >= 2) {
            binding.definitionView.visibility = VISIBLE
        } else {
            binding.definitionView.visibility = GONE
        }
    }

    private fun hideLoading() {
        binding.loading.isVisible = false
    }

    /**
     * Uses the progress text's visibility as the marker, the same test updateControlsUi uses when
     * it toggles.
     */
    fun isControlsShowing(): Boolean {
        return binding.progressText.isVisible
    }

    override fun getPlayedTimeInMills() = binding.videoView.getPlayedTimeInMills()

    /**
     * Truncates to whole seconds, so 1999 ms gives 1.
     */
    fun getPlayTime(): Long {
        return getPlayedTimeInMills() / 1000
    }


    override fun getProgress() = binding.videoView.getProgress()


    /**
     * Fades out the controls; in portrait the title is hidden at once, in landscape it fades. It
     * also cancels any pending auto-hide and tells the listeners the controls are hidden.
     */
    private fun hideControls(view: ExoPlayerStandardView) {
        view.binding.back.hideWithAlpha()
        view.binding.play.hideWithAlpha()
        view.binding.progressText.hideWithAlpha()
        view.binding.seekBar.hideWithAlpha()
        view.binding.muteView.hideWithAlpha()

        view.binding.bgTop.hideWithAlpha()
        view.binding.bgBottom.hideWithAlpha()
        view.binding.topRightMenuLayout.hideWithAlpha()

        if (!dontNeedFullScreenButton) {
            view.binding.fullscreen.hideWithAlpha()
        }

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                view.binding.videoTitleInPlayerView.isVisible = false
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                view.binding.videoTitleInPlayerView.hideWithAlpha()
            }

            else -> {}
        }

        cancelHideBar()

        view.playerViewEventListeners.forEach { it.onControlsChanged(false) }
    }

    /**
     * Hides controls without telling the listeners and without touching the play and mute buttons;
     * most views are hidden at once, while the seek bar and fullscreen button fade.
     */
    fun hideCtrlView() {
        binding.back.isVisible = false
        binding.progressView.isVisible = false
        binding.progressText.isVisible = false
        binding.quickBack.isVisible = false
        binding.bgTop.isVisible = false
        binding.bgBottom.isVisible = false
        binding.topRightMenuLayout.isVisible = false
        binding.videoTitleInPlayerView.isVisible = false
        binding.seekBar.hideWithAlpha()
        binding.fullscreen.hideWithAlpha()
    }

    /**
     * Fades the controls in, and the title only in landscape. The auto-hide timer is started only
     * while playing and is cancelled when paused or ended, so a paused video keeps its controls
     * up.
     */
    private fun showControls(view: ExoPlayerStandardView) {
        view.binding.play.showWithAlpha()
        view.binding.progressText.showWithAlpha()
        view.binding.topRightMenuLayout.showWithAlpha()
        view.binding.seekBar.showWithAlpha()
        if (showMute) view.binding.muteView.showWithAlpha()
        view.binding.bgTop.showWithAlpha()
        view.binding.bgBottom.showWithAlpha()
        if (!dontNeedFullScreenButton) {
            view.binding.fullscreen.showWithAlpha()
        }
        if (isBackIconNeedShow) view.binding.back.showWithAlpha()

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (isBackIconNeedShow) view.binding.back.showWithAlpha()
                view.binding.videoTitleInPlayerView.isVisible = false
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                view.binding.videoTitleInPlayerView.showWithAlpha()
            }

            else -> {}
        }

        if (getPlayer().isPlaying()) {
            hideBarDelay()
        }

        if (binding.videoView.getPlayState() == ExoPlayerView.STATE_PAUSE || binding.videoView.getPlayState() == ExoPlayerView.STATE_ENDED) {
            cancelHideBar()
        }
        playerViewEventListeners.forEach { it.onControlsChanged(true) }
    }

    override fun getVideoWidth() = binding.videoView.getVideoWidth()


    override fun getVideoHeight() = binding.videoView.getVideoHeight()


    override fun getVideoIsLandscape() = binding.videoView.getVideoIsLandscape()


    fun isShowingOnFullScreen() = isShowOnFullScreen

    /**
     * isShowOnFullScreen and the aspect ratio change only when ExoPlayerUtils reports success. The
     * icon and the listener call happen either way, and the listeners get the actual flag.
     */
    fun enterFullScreen(
        requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
        unFullScreenParentView: ViewGroup?,
        context: Context? = null
    ): Boolean {
        this.unFullScreenParentView = unFullScreenParentView
        val entered = ExoPlayerUtils.enterFullScreen(
            getVideoIsLandscape(),
            this,
            requestedOrientation,
            context
        )
        if (entered) {
            isShowOnFullScreen = true
            binding.videoView.updateAspectRatio()
        }
        updateFullscreenIcon(true)
        playerViewEventListeners.forEach { it.onFullScreenChanged(isShowOnFullScreen) }
        return entered
    }

    /**
     * Needs the parent stored by enterFullScreen; without one it changes nothing and returns
     * false.
     */
    fun exitFullScreen(): Boolean {
        unFullScreenParentView?.run {
            isShowOnFullScreen = false
            ExoPlayerUtils.exitFullScreen(this@ExoPlayerStandardView, this)
            binding.videoView.updateAspectRatio()
            updateFullscreenIcon(isShowOnFullScreen)
            playerViewEventListeners.forEach { it.onFullScreenChanged(isShowOnFullScreen) }
            return true
        }
        return false
    }

    // Hides the controls after a delay and ends the quick back/forward mode
    class MyHandler(view: ExoPlayerStandardView) : Handler(Looper.getMainLooper()) {

        /**
         * A weak reference, so pending delayed messages don't keep the view alive; once the view
         * is collected, messages are dropped.
         */
        private var weak: WeakReference<ExoPlayerStandardView>? = WeakReference(view)

        override fun handleMessage(msg: Message) {
            val view: ExoPlayerStandardView? = weak?.get()
            when (msg.what) {
                // The auto-hide started by hideBarDelay ends here.
                MSG_HIDE -> {
                    view?.run { updateControlsUi(hide = true) }
                }

                // Ends quick back/forward mode, about a second after the last tap or 1 ms after a
                // tap that reached the end.
                MSG_QUICK_MODE_END -> {
                    view?.run {
                        isQuickBackForwardShowing = false
                        quickBackTime = 0
                        quickForwardTime = 0
                        binding.quickBack.isVisible = false
                        binding.quickForward.isVisible = false
                        binding.seekingProgressText.isVisible = false
                    }
                }
            }
        }

        companion object {
            const val MSG_HIDE = 1
            const val MSG_QUICK_MODE_END = 2
        }
    }

    // IExoPlayer

    override fun getPlayer(): Player {
        return binding.videoView.getPlayer()
    }

    fun setCoverImageUrl(url: String?) {
        // Loads the image into the cover view that onPlayerError shows again.
        ImageLoader.with(this).load(url).into(binding.coverImage)
    }

    override fun getTracksInfo() = binding.videoView.getTracksInfo()

    override fun setLoop(loop: Boolean) {
        binding.videoView.setLoop(loop)
    }

    override fun setMediaItem(item: MediaItem, resetPosition: Boolean, startPositionMs: Long) {
        binding.videoView.setMediaItem(item, resetPosition, startPositionMs)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        binding.videoView.seekTo(mediaItemIndex, positionMs)
    }

    /**
     * Returns the inner view's result; listeners hear about it only when the user triggered it.
     */
    override fun dispatchPlayPause(userTriggered: Boolean): Boolean {
        return binding.videoView.dispatchPlayPause(fromUser = userTriggered).also { playing ->
            if (userTriggered) {
                playerViewEventListeners.forEach { it.onPlayClicked(playing) }
            }
        }
    }

    fun addOnDMPlayerViewEventListener(listener: OnDMPlayerViewEventListener?) {
        // null is ignored.
        listener?.run { playerViewEventListeners.add(this) }
    }

    fun clearOnDMPlayerViewEventListeners() {
        playerViewEventListeners.clear()
    }

    fun removeOnDMPlayerViewEventListener(listener: OnDMPlayerViewEventListener?) {
        listener?.run { playerViewEventListeners.remove(this) }
    }

    /**
     * Applies the back button's visibility now; showControls keeps following isBackIconNeedShow
     * afterwards.
     */
    fun setBackIcon(isBackIconNeedShow: Boolean, backToFinishIfNotFullScreen: Boolean) {
        this.isBackIconNeedShow = isBackIconNeedShow
        this.backToFinishIfNotFullScreen = backToFinishIfNotFullScreen
        binding.back.isVisible = isBackIconNeedShow
    }

    // ExoPlayerView.Listener

    override fun onProgressChanged(progress: Long, duration: Long) {
        // Negative values from the inner view become 0 before anything uses them.
        mProgress = if (progress < 0) 0 else progress
        mDuration = if (duration < 0) 0 else duration
        if (getPlayer().isPlaying()) {
            hideLoading()
        }
        setProgressText(mProgress, mDuration)
        // For example, 30 000 of 120 000 ms gives ratio 0.25 and percent 25.
        var ratio = if (mDuration > 0) mProgress.toFloat() / mDuration else 1f
        if (mProgress == 0L) {
            ratio = 0f
        }
        // Each progress update makes the next drag measure from the new position.
        dragX = 0f
        var percent = 100
        // With a 0 duration and a positive progress the division is infinite, toInt gives
        // Int.MAX_VALUE and percent stays 100. With both 0 it is NaN, toInt gives 0 and percent
        // becomes 0.
        val computedPercent = (mProgress.toFloat() / mDuration * 100).toInt()
        toString()
        if (computedPercent <= 100) {
            percent = computedPercent
        }
        if (ratio >= 0f) {
            binding.seekBar.progress = percent
        }
        playerViewEventListeners.forEach { it.onProgressChanged(percent, progress, duration) }
        // Compares the raw, unclamped values; when they match, the play icon returns and the
        // controls are shown.
        if (progress == duration) {
            isPlayFinish = true
            binding.play.setImageResource(R.drawable.ic_play)
            updateControlsUi(show = true)
        }
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)

        // Any of these events shows the spinner and hides the play button; a later READY or
        // playing state or progress update hides the spinner again.
        if (events.containsAny(
                Player.EVENT_REPEAT_MODE_CHANGED,
                Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED,
                Player.EVENT_POSITION_DISCONTINUITY,
                Player.EVENT_TIMELINE_CHANGED,
                Player.EVENT_AVAILABLE_COMMANDS_CHANGED
            )
        ) {
            binding.loading.isVisible = true
            binding.play.isVisible = false

        }
    }

    /**
     * Handles Player.STATE_* values and ExoPlayerView's own state values in one when. Every state
     * that gets past the tracksInfoChanging check is passed on to the listeners.
     */
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)

        // While a track change is pending, states are dropped until the player plays or is READY;
        // that state clears the flag and is handled normally.
        if (tracksInfoChanging && !getPlayer().isPlaying && state != Player.STATE_READY) {
            return
        } else {
            tracksInfoChanging = false
        }

        when (state) {
            Player.STATE_IDLE -> {

            }
            // Buffering
            Player.STATE_BUFFERING -> {
                // Makes updateControlsUi and a later pause do nothing until READY.
                isVideoReady = false
                updateUiWhenLoading()
            }
            // Visual content can be rendered immediately. Playable
            Player.STATE_READY -> {
                isVideoReady = true
                hideLoading()
                updateControlsUi()
            }

            Player.STATE_ENDED -> {
                binding.play.setImageResource(R.drawable.ic_play)
                updateControlsUi(show = true)
            }

            // Starts the auto-hide timer and hides the spinner and cover once playback runs.
            ExoPlayerView.STATE_PLAYING -> {
                hideBarDelay()
                isPlayFinish = false
                binding.play.setImageResource(R.drawable.ic_pause)
                if (binding.loading.isVisible) {
                    binding.loading.isVisible = false
                }
                if (binding.coverImage.isVisible) {
                    binding.coverImage.isVisible = false
                    binding.coverImage.isVisible = false
                }
            }

            ExoPlayerView.STATE_PAUSE -> {
                // The return leaves the whole method, so this pause isn't passed to the listeners
                // either.
                if (!isVideoReady) {
                    return
                }
                binding.play.setImageResource(R.drawable.ic_play)
                updateControlsUi(show = true)
            }

            ExoPlayerView.STATE_LOADING -> {
                binding.play.setImageResource(R.drawable.ic_play)
                updateUiWhenLoading()
            }
        }

        playerViewEventListeners.forEach { it.onPlayStateChanged(state) }


        updateBuffering()
        updateErrorMessage()
        updateControllerVisibility()
    }

    private fun updateErrorMessage() {
    }

    /**
     * Shows the cover and play button and clears tracksInfoChanging, so later states are no longer
     * filtered. Listeners get the error message, which may be null.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        error.message
        hideLoading()
        binding.coverImage.isVisible = true
        binding.play.isVisible = true
        tracksInfoChanging = false

        playerViewEventListeners.forEach { it.onVideoError(error.message) }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // Only a frame strictly wider than tall counts as landscape; a square one does not.
        binding.videoView.setVideoLandscape(videoSize.height < videoSize.width)

        playerViewEventListeners.forEach { it.onVideoSizeChanged(videoSize.width, videoSize.height) }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        // The play button comes back only if the controls are showing, judged by the seek bar.
        if (binding.seekBar.isVisible) {
            binding.play.isVisible = true
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        // A track change shows the loading UI, then re-checks the subtitle and definition buttons.
        updateUiWhenLoading()
        updateTracksInfo()
    }

    override fun onPause() {
        if (getPlayer().isPlaying()) {
            // Remembers running playback so onResume restarts it.
            oldState = 5
        }
        // playWhenReady is cleared before the inner view's onPause, and the player is paused
        // afterwards.
        getPlayer().setPlayWhenReady(false)
        binding.videoView.onPause()
        getPlayer().pause()
    }

    override fun onResume() {
        // Read as (looping and not finished) or paused while playing; either case shows the
        // loading UI and restarts playback before the inner view resumes.
        if (binding.videoView.isLoop() && !isPlayFinish || oldState == 5) {
            updateUiWhenLoading()
            binding.videoView.dispatchPlay()
            oldState = 4
        }
        binding.videoView.onResume()
    }

    fun onStop() {
        getPlayer().stop()
    }

    override fun release() {
        binding.videoView.release()
        // Drops pending hide and quick-mode messages so none run after release, then removes the
        // child views.
        myHandler.removeCallbacksAndMessages(null)
        removeAllViews()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        updateBuffering()
        updateControllerVisibility()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
    }

    override fun onCues(cues: List<Cue>) {
        super.onCues(cues)
    }
}
