package exo.exo.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garlavio.dmplayer.databinding.LayoutTrackItemBinding
import com.google.android.exoplayer2.C
import exo.exo.TrackInformation

class TrackItemAdapter(
    val context: Context,
    val list: List<TrackInformation>,
    val trackType: Int,
    private val whenCheckedChange: (isChecked: Boolean, track: TrackInformation) -> Unit,
    private val whenItemClicked: (isChecked: Boolean, track: TrackInformation) -> Unit,
) : RecyclerView.Adapter<TrackItemAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: LayoutTrackItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(position: Int) {
            val track = list[position]
            binding.trackNameView.text = track.name
            // The previous bind's listener goes first, so setting the radio below reports no other track.
            binding.radioView.setOnCheckedChangeListener(null)
            // For audio or video tracks, a checked first row forces every other row to show
            // unchecked, whatever their own isChecked says.
            binding.radioView.isChecked = if ((trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO) && list[0].isChecked && position != 0) {
                false
            } else {
                track.isChecked
            }
            // The tips view appears only on the first row, and only for video tracks.
            binding.trackTipsView.isVisible = position == 0 && trackType == C.TRACK_TYPE_VIDEO
            binding.radioView.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener
                whenCheckedChange(isChecked, track)
                // Rebinds every row so all radios re-read their state after the callback.
                notifyDataSetChanged()
            }
            binding.root.setOnClickListener {
                // Passes the inverse of the radio state, so true means the tapped row was not yet
                // checked.
                whenItemClicked(!binding.radioView.isChecked, track)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutTrackItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
