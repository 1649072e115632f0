/*
 * Wraps an ExoPlayer in a layout view that plays URLs or raw-resource names, with optional SubRip
 * subtitles, and reports its state to the listeners registered on it. The view registers itself as
 * the player's listener. Each callback is forwarded to those listeners and folded into one
 * play-state number, mCurrentPlayState. A main-thread handler re-reads the position about once a
 * second while playing. Network media is loaded through a cache-backed progressive source; other
 * media is set on the player directly. Call release last: it frees the player, and the lazily
 * built exoPlayer is not rebuilt afterwards.
 */
package exo.exo

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlavio.dmplayer.databinding.ViewPlayerBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize
import com.google.common.collect.ImmutableList
import exo.exo.utils.MediaCacheFactory
import java.lang.ref.WeakReference

class ExoPlayerView : ConstraintLayout, IExoPlayer, Player.Listener {

    companion object {
        /**
         * Values 1 to 4 are the same numbers as Player.STATE_IDLE through STATE_ENDED, so raw
         * player states and these constants share one field; 5 to 7 are states the player itself
         * never reports.
         */
        const val TAG = "DmPlayerView"
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4


        const val STATE_PLAYING = 5
        const val STATE_PAUSE = 6
        const val STATE_LOADING = 7
    }

    private var period = Timeline.Period()
    /**
     * Inflates the layout with this view as its parent, so contentFrame and videoSubTitle are
     * children of this view.
     */
    private var binding = ViewPlayerBinding.inflate(LayoutInflater.from(context), this)
    private val listeners = mutableListOf<Listener>()
    private var videoIsLandscape: Boolean = true
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Built on first access, which is setPlayer in init, except in the layout editor.
     */
    val exoPlayer by lazy {
        ExoPlayer.Builder(context).build()
    }
    /**
     * Holds either a raw player state or one of the extra constants above; updatePlayState
     * compares against it to skip repeated notifications.
     */
    var mCurrentPlayState = STATE_IDLE
    private var lastPeriodUidWithTracks: Any? = null
    private var isDetached = true


    private var tracksInfo: Tracks? = null

    override fun getTracksInfo(): Tracks? {
        return tracksInfo
    }

    override fun getVideoHeight(): Int {
        return videoHeight
    }

    override fun getVideoIsLandscape(): Boolean {
        return videoIsLandscape
    }

    override fun setVideoIsLandscape(videoIsLandscape: Boolean) {
        this.videoIsLandscape = videoIsLandscape
    }

    override fun getVideoWidth(): Int {
        return videoWidth
    }

    override fun setVideoHeight(height: Int) {
        videoHeight = height
    }

    override fun setVideoWidth(width: Int) {
        videoWidth = width
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    private var isMuted: Boolean = false

    init {
        // The layout editor preview gets no player, so no ExoPlayer is built there.
        if (!isInEditMode) {
            setPlayer()
        }
    }

    /**
     * Links the render view to the player and subscribes this view to player callbacks; every
     * forward to listeners below depends on this registration.
     */
    private fun setPlayer() {
        binding.contentFrame.setPlayer(exoPlayer)
        exoPlayer.isCommandAvailable(Player.COMMAND_GET_TEXT)
        exoPlayer.addListener(this)
        binding.videoSubTitle.apply {
            setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

    override fun setUrl(url: String) {
        setUrl(url, null)
    }

    override fun setUrl(url: String, subTitles: List<Pair<String, String>>?) {
        setUrl(url, subTitles, true)
    }

    override fun setUrl(
        url: String,
        subTitles: List<Pair<String, String>>?,
        autoPlay: Boolean
    ) {
        setUrl(url, subTitles, autoPlay, 0)
    }

    override fun setUrl(
        url: String,
        subTitles: List<Pair<String, String>>?,
        autoPlay: Boolean,
        playedTimeInMills: Long,
    ) {
        // When the system property is set, its value replaces the first occurrence of the fixed
        // prefix in the URL; otherwise the URL is used unchanged.
        val url = System.getProperty("quaberen.media.url")?.let { url.replaceFirst("https://media.example/down/", it) } ?: url
        // Local names that resolve to a raw resource are played from the app's resources
        val uri = if (url.startsWith("http://") || url.startsWith("https://")
            || context.resources.getIdentifier(url, "raw", context.packageName) == 0
        ) {
            Uri.parse(url)
        } else {
            Uri.parse("android.resource://${context.packageName}/raw/$url")
        }
        val builder = MediaItem.Builder().setUri(uri)

        // Each pair is (subtitle URI, language); pairs with an empty URI are dropped, and every
        // remaining track is SubRip and flagged as a default selection.
        var subtitleList = subTitles?.filter {
            !TextUtils.isEmpty(it.first)
        }?.map { bean ->
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(bean.first)).apply {
                setMimeType(MimeTypes.APPLICATION_SUBRIP)
                setLanguage(bean.second)
                setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            }.build()
        }
        // Subtitle configurations are attached only if at least one usable pair remains.
        if (!subtitleList.isNullOrEmpty()) {
            val subs = ImmutableList.builder<MediaItem.SubtitleConfiguration>()
            builder.setSubtitleConfigurations(subs.addAll(subtitleList).build())
        }

        // Network URLs go through setMediaItem and its caching source; resources and other URIs
        // are set on the player directly, starting at playedTimeInMills.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            setMediaItem(builder.build(), autoPlay, playedTimeInMills)
        } else {
            // playWhenReady is set before prepare, so the player starts on its own once ready when
            // autoPlay is true.
            if (exoPlayer.playWhenReady != autoPlay) {
                exoPlayer.playWhenReady = autoPlay
            }
            exoPlayer.setMediaItem(builder.build(), playedTimeInMills)
            exoPlayer.prepare()
        }
    }

    /**
     * The listener is kept here only: this view forwards the player's callbacks to it, so each
     * reaches it once.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Starts playback when the player is idle or ended, or is not already set to play; if it is
     * already set to play, such as while buffering, nothing is done.
     */
    override fun play() {
        val needPlay = exoPlayer.run {
            when (playbackState) {
                Player.STATE_IDLE, Player.STATE_ENDED -> true
                else -> !playWhenReady
            }
        }
        if (needPlay) {
            dispatchPlay()
        }
    }

    override fun play(url: String) {
        play(url, null)
    }

    override fun play(url: String, subTitles: List<Pair<String, String>>?) {
        play(url, subTitles, true)
    }

    override fun play(url: String, subTitles: List<Pair<String, String>>?, autoPlay: Boolean) {
        play(url, subTitles, autoPlay, 0)
    }

    override fun play(url: String, subTitles: List<Pair<String, String>>?, autoPlay: Boolean,
                      playedTimeInMills: Long,) {
        setUrl(url, subTitles, autoPlay, playedTimeInMills)
    }

    fun dispatchPlay() {
        exoPlayer.run {
            // An idle player must be prepared before it can play.
            if (playbackState == Player.STATE_IDLE) {
                prepare()
            } else if (playbackState == Player.STATE_ENDED) {
                // An ended player is sent back to the default position of its current item, so
                // play restarts the item.
                seekTo(currentMediaItemIndex, C.TIME_UNSET)
            }

            play()
        }
    }

    fun dispatchPause() {
        exoPlayer.pause()
    }

    /**
     * Toggles playback and returns true when it started or resumed playback, false when it paused;
     * the fromUser flag is not used.
     */
    override fun dispatchPlayPause(fromUser: Boolean): Boolean {
        return exoPlayer.run {
            when (playbackState) {
                Player.STATE_IDLE,
                Player.STATE_ENDED -> {
                    dispatchPlay()
                    true
                }
                else -> {
                    if (playWhenReady) {
                        dispatchPause()
                        false
                    } else {
                        dispatchPlay()
                        true
                    }
                }
            }
        }
    }

    /**
     * Removing this view as the player's listener and clearing its own listeners before stop and
     * release keeps the shutdown callbacks from reaching this view or its listeners.
     */
    override fun release() {
        (parent as? ViewGroup)?.removeView(this)
        exoPlayer.removeListener(this)
        exoPlayer.clearVideoSurface()
        exoPlayer.clearMediaItems()
        listeners.clear()
        exoPlayer.stop()
        exoPlayer.release()
        detachAllViewsFromParent()
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onResume() {
        binding.contentFrame.onResume()
    }

    override fun onPause() {
        binding.contentFrame.onPause()
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    override fun onCues(cueGroup: CueGroup) {

    }

    /**
     * Forwards the cues, then shows the subtitle view; an empty list clears it, and a non-empty
     * list also raises it above the video first.
     */
    override fun onCues(cues: List<Cue>) {
        listeners.forEach {
            it.onCues(cues)
        }
        binding.videoSubTitle.visibility = VISIBLE
        if (cues.isNotEmpty()) {
            binding.videoSubTitle.bringToFront()
            val toString = StringBuilder()
            cues.forEach { cue ->
                toString.append("---")
                toString.append("cue:")
                toString.append(cue.text)
                toString.append("\n")
            }
            Log.d("------------", "cue:$toString")
        }
        binding.videoSubTitle.setCues(cues)
    }

    override fun onDetachedFromWindow() {
        isDetached = true
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    /**
     * Any batch in which the player is playing marks STATE_PLAYING; progress is pushed when play
     * state, play intent, playing status, position or timeline changed, and the batch is forwarded
     * to listeners last.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        val i = events.size() - 1
        (0..i).forEach {
            val event = events[it]
            val toString = StringBuilder(
                "" +
                        ""
            )
            toString.append(event).append("--- ")
        }
        if (player.isPlaying) {
            updatePlayState(STATE_PLAYING)
        }
        events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)

        if (events.containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED
            )
        ) {
            updateProgress(player.currentPosition, player.contentDuration)
        }

        events.contains(Player.EVENT_REPEAT_MODE_CHANGED)

        events.contains(Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED)

        events.containsAny(
            Player.EVENT_REPEAT_MODE_CHANGED,
            Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED,
            Player.EVENT_POSITION_DISCONTINUITY,
            Player.EVENT_TIMELINE_CHANGED,
            Player.EVENT_AVAILABLE_COMMANDS_CHANGED
        )

        if (events.containsAny(
                Player.EVENT_POSITION_DISCONTINUITY,
                Player.EVENT_TIMELINE_CHANGED
            )
        ) {
            updateProgress(player.currentPosition, player.contentDuration)
        }
        listeners.forEach {
            it.onEvents(player, events)
        }
    }

    /**
     * Only the start of loading maps to STATE_LOADING; when loading stops, the state stays until
     * another callback changes it.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        if (isLoading) {
            updatePlayState(STATE_LOADING)
        }
        listeners.forEach {
            it.onIsLoadingChanged(isLoading)
        }
    }

    /**
     * Playing maps to STATE_PLAYING and any stop to STATE_PAUSE, including a stop caused by
     * buffering or the end.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        listeners.forEach {
            it.onIsPlayingChanged(isPlaying)
        }
        updatePlayState(if (isPlaying) STATE_PLAYING else STATE_PAUSE)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        listeners.forEach {
            it.onPlayWhenReadyChanged(playWhenReady, reason)
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Assigning first makes updatePlayState return early, so listeners receive this state
        // once, from the loop below.
        mCurrentPlayState = playbackState
        updatePlayState(playbackState)
        listeners.forEach {
            it.onPlaybackStateChanged(playbackState)
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    /**
     * The state is set directly, without notifying listeners, and pending progress ticks are
     * removed so the loop stops after an error.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        listeners.forEach {
            it.onPlayerError(error)
        }
        mCurrentPlayState = STATE_PAUSE
        myHandler.removeMessages(MyHandler.MSG_UPDATE_PROGRESS)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        listeners.forEach {
            it.onPlayerErrorChanged(error)
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        listeners.forEach {
            it.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }
        // Progress is reported at the position after the jump, such as a seek, before the next
        // periodic tick.
        updateProgress(newPosition.contentPositionMs, exoPlayer.contentDuration)
    }

    override fun onRenderedFirstFrame() {
        listeners.forEach {
            it.onRenderedFirstFrame()
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onTracksChanged(tracks: Tracks) {
        tracksInfo = tracks

        listeners.forEach {
            it.onTracksChanged(tracks)
        }
    }

    /**
     * Records the new size and recomputes the frame aspect ratio; landscape means strictly wider
     * than tall, so 1920x1080 is landscape but 1080x1080 is not.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        binding.contentFrame.updateAspectRatio()
        videoWidth = videoSize.width
        videoHeight = videoSize.height
        videoIsLandscape = videoSize.width > videoSize.height
        listeners.forEach {
            it.onVideoSizeChanged(videoSize)
        }
    }

    override fun onVolumeChanged(volume: Float) {
    }

    fun updateAspectRatio() {
        binding.contentFrame.updateAspectRatio()
    }

    /**
     * Muting sets the player volume to 0 and unmuting sets it to full volume 1, so any earlier
     * volume level is not kept.
     */
    override fun setMute(mute: Boolean) {
        isMuted = mute
        exoPlayer.volume = if (mute) 0f else 1f
    }

    override fun reStart() {
        exoPlayer.seekTo(0)
        play()
    }

    override fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    /**
     * playWhenReady is set only when it differs; the source is built with the cache-backed data
     * source factory and prepared at once, starting at playedTimeInMills.
     */
    override fun setMediaItem(mediaItem: MediaItem, autoPlay: Boolean, playedTimeInMills: Long) {
        if (exoPlayer.playWhenReady != autoPlay) {
            exoPlayer.playWhenReady = autoPlay
        }
        val mediaSourceFactory = ProgressiveMediaSource.Factory(
            MediaCacheFactory.getCacheFactory(context)
        )
        mediaSourceFactory.createMediaSource(mediaItem)
            .also { mediaSource ->
                exoPlayer.setMediaSource(mediaSource, playedTimeInMills)
                exoPlayer.prepare()
            }

    }

    fun getMediaItemIndex(): Int {
        return exoPlayer.currentMediaItemIndex
    }

    fun getMutedState(): Boolean {
        return isMuted
    }

    fun getPlayState(): Int {
        return mCurrentPlayState
    }

    fun isLoop(): Boolean {
        return isLoop
    }

    fun isMuted(): Boolean {
        return isMuted
    }

    /**
     * Changes only the stored flag; setMute also changes the player volume.
     */
    fun setMuted(muted: Boolean) {
        isMuted = muted
    }

    fun isVideoLandscape(): Boolean {
        return videoIsLandscape
    }

    fun setVideoLandscape(videoLandscape: Boolean) {
        videoIsLandscape = videoLandscape
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        exoPlayer.seekTo(windowIndex, positionMs)
    }

    private var isLoop: Boolean = false//是否循环播放视频
    /**
     * REPEAT_MODE_ONE repeats the current item without end; turning loop off sets repeat mode to
     * off.
     */
    override fun setLoop(loop: Boolean) {
        isLoop = loop
        exoPlayer.repeatMode = if (isLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override fun getPlayer(): Player {
        return exoPlayer
    }

    /**
     * Returns the fraction played, such as 30000 ms of 120000 ms giving 0.25; a zero duration
     * returns 0 rather than dividing by zero.
     */
    override fun getProgress(): Float {
        if (exoPlayer.contentDuration == 0L) {
            return 0f
        }
        return exoPlayer.currentPosition.toFloat() / exoPlayer.contentDuration

    }

    /**
     * A negative duration, such as C.TIME_UNSET before the length is known, stops after the
     * surface step, so no listener sees it. While playing, this call schedules the handler, which
     * calls it again, so progress repeats about every 1000 ms until playback stops. Removing
     * pending messages first keeps at most one tick queued.
     */
    fun updateProgress(position: Long, duration: Long) {
        binding.contentFrame.initSurface()
        if (duration < 0) return
        listeners.forEach {
            it.onProgressChanged(position, duration)
        }
        if (exoPlayer.isPlaying) {
            myHandler.removeMessages(MyHandler.MSG_UPDATE_PROGRESS)
            myHandler.sendEmptyMessageDelayed(MyHandler.MSG_UPDATE_PROGRESS, 1000)
        }
        // Reaching the duration reports STATE_ENDED to listeners directly, without changing
        // mCurrentPlayState.
        if (position >= duration) {
            listeners.forEach {
                it.onPlaybackStateChanged(STATE_ENDED)
            }
        }
    }

    /**
     * Its messages are handled on the main looper.
     */
    private val myHandler = MyHandler(this)

    /**
     * Holds the view weakly, so a queued tick does not keep a discarded view in memory; a tick
     * after the view is gone, or once playback has stopped, does nothing and ends the loop.
     */
    class MyHandler(view: ExoPlayerView) : Handler(Looper.getMainLooper()) {
        private var weak: WeakReference<ExoPlayerView>? = null

        companion object {
            const val MSG_UPDATE_PROGRESS = 5
        }

        init {
            weak = WeakReference(view)
        }

        override fun handleMessage(msg: Message) {
            val view = weak?.get()
            if (msg.what == MSG_UPDATE_PROGRESS && view != null && view.exoPlayer.isPlaying) {
                view.updateProgress(
                    view.exoPlayer.currentPosition,
                    view.exoPlayer.contentDuration
                )
            }
        }
    }

    /**
     * Listeners are notified only on a real change; repeating the current state does nothing.
     */
    fun updatePlayState(newPlayState: Int) {
        if (mCurrentPlayState == newPlayState) return
        mCurrentPlayState = newPlayState
        listeners.forEach {
            it.onPlaybackStateChanged(newPlayState)
        }
    }

    /**
     * onProgressChanged has an empty default, so listeners override only the callbacks they use.
     */
    interface Listener : Player.Listener {
        fun onProgressChanged(position: Long, duration: Long) {

        }
    }

    override fun getPlayedTimeInMills(): Long {
        // Clamps a negative position to 0.
        return if (exoPlayer.currentPosition >= 0) exoPlayer.currentPosition else 0
    }

    override fun isFinished(): Boolean {
        // All three checks must hold: for example position 60000 ms with duration 60000 ms is
        // finished, while a 0 position or an unknown duration is not.
        return  exoPlayer.currentPosition >= exoPlayer.contentDuration
            && exoPlayer.currentPosition > 0L
            && exoPlayer.contentDuration > 0
    }

}
