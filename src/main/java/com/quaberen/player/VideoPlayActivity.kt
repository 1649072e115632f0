/*
 * Hosts a single player view. The path extra starts playback, the activity's pause and resume are
 * passed on to the view, and destroy cancels the track helper and releases the player. One
 * TrackInfoHelper per activity handles both subtitle and quality clicks.
 */
package com.quaberen.player

import android.os.Bundle
import com.google.android.exoplayer2.Player
import com.quaberen.databinding.ActivityVideoPlayBinding
import dagger.hilt.android.AndroidEntryPoint
import exo.exo.AbstractOnDMPlayerViewEventListener
import exo.exo.IExoPlayer
import exo.exo.helpers.TrackInfoHelper

/**
 * Plays the video at the extra "path" (a local file or a URL) with the standard player's controls;
 * the subtitle and quality buttons open the track dialogs.
 */
@AndroidEntryPoint
class VideoPlayActivity : Hilt_VideoPlayActivity() {

    lateinit var binding: ActivityVideoPlayBinding

    private val trackInfoHelper = TrackInfoHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.playerView.addOnDMPlayerViewEventListener(object : AbstractOnDMPlayerViewEventListener() {
            override fun onSubtitleViewClicked(dm: IExoPlayer, player: Player, isWindowFullScreen: Boolean) {
                trackInfoHelper.clickedSubtitleView(this@VideoPlayActivity, dm, player, isWindowFullScreen)
            }

            override fun onDefinitionViewClicked(dm: IExoPlayer, player: Player, isWindowFullScreen: Boolean) {
                trackInfoHelper.clickedDefinitionView(this@VideoPlayActivity, dm, player, isWindowFullScreen)
            }
        })
        // Without a "path" extra, nothing is played.
        intent.getStringExtra("path")?.let { binding.playerView.play(it) }
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onResume()
    }

    override fun onDestroy() {
        trackInfoHelper.cancel()
        // Release happens only here, not in onPause, so pausing keeps the player and only destroy
        // frees it.
        binding.playerView.release()
        super.onDestroy()
    }
}
