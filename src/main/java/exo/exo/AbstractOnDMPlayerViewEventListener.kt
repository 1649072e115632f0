/*
 * Gives the OnDMPlayerViewEventListener callbacks it overrides empty bodies that return Unit. A
 * listener can extend it and override only the events it handles, and every other event is
 * ignored.
 */
package exo.exo

import com.google.android.exoplayer2.Player

abstract class AbstractOnDMPlayerViewEventListener : OnDMPlayerViewEventListener {

    override fun onPlayClicked(playing: Boolean) = Unit

    override fun onMuteClicked(muted: Boolean) = Unit

    /**
     * The subtitle and definition clicks receive the IExoPlayer, the Player and the full-screen
     * flag, so an override can act on the player directly.
     */
    override fun onSubtitleViewClicked(dm: IExoPlayer, player: Player, isWindowFullScreen: Boolean) = Unit

    override fun onDefinitionViewClicked(dm: IExoPlayer, player: Player, isWindowFullScreen: Boolean) = Unit

    override fun onFullScreenClicked(isFullScreen: Boolean) = Unit

    override fun onFullScreenChanged(isFullScreen: Boolean) = Unit

    override fun onBackClicked() = Unit

    override fun onMainClicked() = Unit

    override fun onVideoSizeChanged(width: Int, height: Int) = Unit

    override fun onControlsChanged(visible: Boolean) = Unit

    override fun onPlayStateChanged(playState: Int) = Unit

    override fun onVideoError(errorMsg: String?) = Unit

    override fun onProgressChanged(percent: Int, currentPos: Long, duration: Long) = Unit

}
