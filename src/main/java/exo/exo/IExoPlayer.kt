/*
 * Defines the contract for a player wrapper: video size and orientation state, access to the
 * underlying Player and its Tracks, playback and lifecycle control, and playlist editing. The
 * playlist methods have empty default bodies, so an implementation may leave them out and calls to
 * them then do nothing, while every other member must be implemented.
 */
package exo.exo

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks

interface IExoPlayer {

    fun getVideoIsLandscape() : Boolean
    fun setVideoIsLandscape(videoIsLandscape: Boolean)

    fun getVideoWidth() : Int
    fun setVideoWidth(width: Int)

    fun getVideoHeight() : Int
    fun setVideoHeight(height: Int)

    fun getPlayer() : Player


    fun getProgress() : Float

    fun getPlayedTimeInMills() : Long

    /*播放轨道信息*/
    fun getTracksInfo() : Tracks?

    fun isFinished() : Boolean

    fun isPlaying() : Boolean

    /*Media Item Control(Playlist)*/
    fun addMediaItem(mediaItem: MediaItem?){}

    fun addMediaItem(index : Int ,mediaItem: MediaItem?){}

    fun addMediaItems(mediaItems: MutableList<MediaItem>?){}

    fun addMediaItems(index : Int ,mediaItems: MutableList<MediaItem>?){}

    fun moveMediaItem(fromIndex : Int ,toIndex : Int){}

    fun moveMediaItems(fromIndex : Int, toIndex: Int, newIndex: Int){}

    fun removeMediaItem(index: Int){}

    fun removeMediaItems(fromIndex: Int, toIndex: Int){}

    fun seekTo(windowIndex: Int, positionMs: Long)

    fun clearMediaItems(){}

    /**
     * By default the current position is kept and startPositionMs is 0.
     */
    fun setMediaItem(item: MediaItem, resetPosition: Boolean = false, startPositionMs: Long = 0L)

    /**
     * When a call matches several of these overloads, such as setUrl(url), Kotlin picks the one
     * that needs no default arguments.
     */
    fun setUrl(url: String, subTitles: List<Pair<String, String>>? = null, autoStart: Boolean = false, startPositionMs: Long = 0L)

    fun setUrl(url: String)

    fun setUrl(url: String, subTitles: List<Pair<String, String>>? = null)

    fun setUrl(url: String, subTitles: List<Pair<String, String>>? = null, autoStart: Boolean = false)

    fun play(url: String)

    fun play(url: String, subTitles: List<Pair<String, String>>? = null)

    /**
     * The play overloads default autoStart to true, while the setUrl overloads default it to
     * false.
     */
    fun play(url: String, subTitles: List<Pair<String, String>>? = null, autoStart: Boolean = true)

    fun play(url: String, subTitles: List<Pair<String, String>>? = null, autoStart: Boolean = true, startPositionMs: Long = 0L)

    fun play()

    fun pause()

    fun onPause()

    fun onResume()

    fun reStart()

    fun setLoop(isLoop: Boolean)

    fun setMute(isMute: Boolean)

    @Suppress("UNUSED_PARAMETER")
    fun dispatchPlayPause(fromUser: Boolean = false): Boolean

    fun release()
}
