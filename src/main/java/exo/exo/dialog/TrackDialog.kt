/*
 * Shows the given tracks through TrackItemAdapter in a window that fills the screen, slides in
 * from the bottom and has a transparent background. A tap on the root outside the content panel
 * cancels the dialog. Each choice is passed on with the full list and then the dialog is
 * cancelled, and a row tap reports only when its radio was off.
 */
package exo.exo.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlavio.dmplayer.R
import com.garlavio.dmplayer.databinding.DialogTrackBinding
import exo.exo.TrackInformation
import exo.exo.adapters.TrackItemAdapter

class TrackDialog(
    context: Context,
    private val list: List<TrackInformation>,
    private val trackType: Int,
    private val whenCheckedChange: (isChecked: Boolean, track: TrackInformation, list: List<TrackInformation>) -> Unit,
    themeResId: Int = R.style.TransparentDialog30
) : Dialog(context, themeResId) {
    private var binding: DialogTrackBinding = DialogTrackBinding.inflate(LayoutInflater.from(context), null, false)
    init {
        window?.run {
            // This is requested before setContentView, which the framework requires for window
            // features.
            requestFeature(Window.FEATURE_NO_TITLE)
            decorView?.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            lp?.windowAnimations = R.style.BottomInAndOutStyle
            lp?.gravity = Gravity.BOTTOM
            attributes = lp
            setBackgroundDrawableResource(R.color.transparent)
        }
        setContentView(binding.root)
        // Taps that land on the root itself rather than on a child that handles clicks will cancel
        // the dialog.
        binding.root.setOnClickListener { cancel() }
        // Swallow clicks on the content so they do not reach the root, which cancels the dialog
        binding.content.setOnClickListener {  }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = TrackItemAdapter(context, list,
            trackType,
            whenCheckedChange = { isChecked, track ->
                whenCheckedChange(isChecked, track, list)
                this.cancel()
            },
            whenItemClicked = { isChecked, track ->
                if (isChecked) {
                    // This is true only when the tapped row's radio was unchecked, so tapping the
                    // current track again just closes the dialog.
                    whenCheckedChange(isChecked, track, list)
                }
                this.cancel()
            })
    }
}
