/*
 * Shows a full-screen popup that lists the supported tracks of one type from an ExoPlayer Tracks
 * snapshot, and reports the user's pick through whenCheckedChange. In init, the gathered tracks
 * are copied into a mutable list. For text or video tracks, an extra entry with -1 indices is put
 * at the front. The list then backs a TrackItemAdapter in a vertical RecyclerView. Both adapter
 * callbacks forward checked picks, together with the whole list, and decide when the popup closes.
 */
package exo.exo.track

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlavio.dmplayer.R
import com.garlavio.dmplayer.databinding.PopupwindowTrackSelectBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Tracks
import exo.exo.ExoPlayerUtils
import exo.exo.TrackInformation
import exo.exo.adapters.TrackItemAdapter

class TrackWindow(
    private val context: Context,
    private val tracksInfo: Tracks,
    private val trackType: Int,
    private val whenCheckedChange: ((Boolean, TrackInformation, List<TrackInformation>) -> Unit)
) : PopupWindow() {

    private val binding = PopupwindowTrackSelectBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        // MATCH_PARENT, so the popup covers the full width and height.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // A null result becomes an empty list, so a type with no supported tracks shows an empty
        // list or only the extra entry.
        val trackInformations = (ExoPlayerUtils.gatherSupportedTrackInfosOfType(
            context,
            tracksInfo,
            trackType
        )?:listOf()).run {
            // The tracks are copied into an ArrayList so the when branches below can call add(0,
            // ...) on it.
            ArrayList<TrackInformation>().apply { addAll(this@run) }
        }.let {
            when (trackType) {
                C.TRACK_TYPE_TEXT -> {
                    // "None" entry, checked when no text track is selected
                    TrackInformation(tracksInfo, -1, -1, context.resources.getString(R.string.none)).also { information ->
                        information.checked = it.none { track -> track.isSelected() }
                    }.let { information -> it.add(0, information) }
                    // For example, with two unselected text tracks the list becomes [None
                    // (checked), t1, t2], so adapter positions are one ahead of the gathered
                    // tracks.
                    it
                }
                C.TRACK_TYPE_VIDEO -> {
                    // "Automatic" entry, checked when more than one video track is selected
                    TrackInformation(tracksInfo, -1, -1, context.resources.getString(R.string.automatic)).also { information ->
                        information.checked = it.count { track -> track.isSelected() } > 1
                    }.let { information -> it.add(0, information) }
                    it
                }
                else -> { it }
            }
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = TrackItemAdapter(
            context,
            trackInformations,
            trackType,
            whenCheckedChange = { check, track ->
                if (check) {
                    // The whole list is passed, including any -1 entry, so the receiver can tell
                    // the extra entry apart from real tracks.
                    whenCheckedChange.invoke(
                        check,
                        track,
                        trackInformations
                    )
                    // The popup closes only when an item becomes checked; unchecking leaves it
                    // open.
                    dismiss()
                }
            },
            whenItemClicked = { check,track ->
                if (check) {
                    // A click is forwarded only when checked, but the popup closes on every click.
                    whenCheckedChange.invoke(
                        check,
                        track,
                        trackInformations
                    )
                }
                dismiss()
            }
        )
    }

}
