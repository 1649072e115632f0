/*
 * Sets up the window in init, then fills it with a vertical list of the given tracks through
 * TrackFullScreenItemAdapter. Both adapter callbacks are wrapped so that they add the full track
 * list and cancel the dialog afterwards, which means any choice closes it. Checking a radio always
 * reports the choice before closing, while tapping a row reports only if that row's radio was off.
 */
package exo.exo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlavio.dmplayer.R
import com.garlavio.dmplayer.databinding.DialogTrackListFullScreenBinding
import exo.exo.TrackInformation
import exo.exo.adapters.TrackFullScreenItemAdapter
import exo.exo.utils.dp

/**
 * Track selection dialog shown at the right edge with the status bar hidden.
 */
class FullScreenTrackDialog(
    context: Context,
    private val list: List<TrackInformation>,
    private val trackType: Int,
    private val whenCheckedChange: (isChecked: Boolean, track: TrackInformation, list: List<TrackInformation>) -> Unit,
    themeResId: Int = R.style.TransparentDialog
) : Dialog(context, themeResId) {
    private var binding: DialogTrackListFullScreenBinding =
        DialogTrackListFullScreenBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        window?.run {
            // This must run before setContentView below, because the framework refuses window
            // features once content has been set.
            requestFeature(Window.FEATURE_NO_TITLE)
            decorView?.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp?.width = 230.dp(context)
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            lp?.windowAnimations = R.style.RightInAndOutStyle
            lp?.gravity = Gravity.END
            attributes = lp
            // On API 30 and later the status bar is hidden through the insets controller; older
            // releases use the fullscreen window flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView?.windowInsetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            setBackgroundDrawableResource(android.R.color.transparent)

        }
        setContentView(binding.root)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = TrackFullScreenItemAdapter(context, list,
            trackType,
            whenCheckedChange = { isChecked, track ->
                whenCheckedChange(isChecked, track, list)
                this.cancel()
            },
            whenItemClicked = { isChecked, track ->
                if (isChecked) {
                    // A tap on the row that is already checked gives false here, so the dialog
                    // closes without reporting anything.
                    whenCheckedChange(isChecked, track, list)
                }
                this.cancel()
            })
    }
}
