/*
 * Plays one progressive MP4 through ExoPlayer on a full-screen test screen. onCreate hides the
 * system bars, using WindowInsetsControllerCompat on API 30 and above and legacy visibility flags
 * below. It extends the layout into the display cutout, builds the player, binds it to the
 * StyledPlayerView and prepares a media source read through MediaCacheFactory's data source
 * factory. The back button's visibility follows the player controller, which hides after three
 * seconds. onPause and onResume pause and resume both the view and the player, and onDestroy
 * releases the player.
 */
package com.quaberen

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.quaberen.databinding.ActivityTestBinding
import dagger.hilt.android.AndroidEntryPoint
import exo.exo.utils.MediaCacheFactory
import java.lang.reflect.Method

@AndroidEntryPoint
class TestActivity : Hilt_TestActivity() {
    private lateinit var binding: ActivityTestBinding

    private lateinit var player: ExoPlayer

    /**
     * Does nothing below API 28. When the brand string matches, it calls Window.addExtraFlags
     * through reflection and ignores any failure. Every other device gets the standard
     * layoutInDisplayCutoutMode, SHORT_EDGES for true and DEFAULT for false, and window.attributes
     * is reassigned so the change takes effect.
     */
    private fun displayCutout(layoutInDisplayCutoutMode: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val params = window.attributes
        if (null != params) {
            when {
                Build.BRAND.lowercase() == "xiaomi" -> {
                    try {
                        val method: Method =
                            Window::class.java.getDeclaredMethod(
                                "addExtraFlags",
                                Int::class.javaPrimitiveType
                            )
                        // Xiaomi-specific extra window flags (0x100 | 0x200 | 0x400) for the cutout area
                        method.invoke(
                            window,
                            if (layoutInDisplayCutoutMode) 1792 else 0
                        )
                    } catch (ignore: Exception) {
                    }
                }
                else -> {
                    params.layoutInDisplayCutoutMode = if (layoutInDisplayCutoutMode) {
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    } else {
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                    }
                    window.attributes = params
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavBarColor(R.color.black)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The transparent status bar plus FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets content show
        // beneath the bar whenever it reappears.
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Content is laid out behind the system bars; the bars stay hidden until a swipe shows
            // them briefly.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, binding.root).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // The layout flags let content extend under the bars, the hide flags remove them, and
            // IMMERSIVE_STICKY hides them again after a swipe reveals them.
            binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or  // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        displayCutout(true)


       // player is lateinit and assigned only here, so onPause, onResume and onDestroy depend on
       // onCreate having reached this line.
       player = ExoPlayer.Builder(this)
            .build()

        binding.exoPlayer.player = player

        binding.exoPlayer.player?.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
            }
        })

       binding.back.setOnClickListener { finish() }
        // The controller hides after 3000 ms. The listener passes the controller's visibility
        // value straight to the back button, so both appear and disappear together.
        binding.exoPlayer.controllerShowTimeoutMs = 3000
        binding.exoPlayer.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener { visibility ->
            binding.back.visibility = visibility
        })

        // The base location comes from the system property quaberen.test.media.url, with the
        // default used when it is unset. The file name is appended directly, so a base without a
        // trailing slash yields a wrong path.
        val mediaItem =
            MediaItem.fromUri(System.getProperty("quaberen.test.media.url", "https://storage.googleapis.com/exoplayer-test-media-1/mp4/") + "android-screens-25s.mp4")

        // Media is fetched through the data source factory returned by
        // MediaCacheFactory.getCacheFactory; prepare only loads it, and playback starts when
        // onResume calls play.
        val factory = MediaCacheFactory.getCacheFactory(this)
        val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(factory)
            .createMediaSource(mediaItem)
        player.setMediaSource(mediaSource)

        player.prepare()

    }
    override fun onDestroy() {
        // Released before super.onDestroy; the player must not be used after this point.
        player.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.exoPlayer.onPause()
        // The player is paused only while it is playing. onResume calls play unconditionally, so
        // returning to the screen resumes playback even if it was paused before leaving.
        if (player.isPlaying){
            player.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        player.play()
        binding.exoPlayer.onResume()
    }

    companion object {
        const val TAG = "TestActivity"
    }
}
