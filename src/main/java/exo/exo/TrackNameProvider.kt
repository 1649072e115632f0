package exo.exo

import android.content.res.Resources
import com.garlavio.dmplayer.R
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider

/** DefaultTrackNameProvider with its resources and its joining of label parts open to ExoPlayerUtils. */
class TrackNameProvider(val resources: Resources) : DefaultTrackNameProvider(resources) {
    fun joinNames(vararg names: String?): String = names.filterNot { it.isNullOrEmpty() }
        .reduceOrNull { acc, n -> resources.getString(R.string.exo_item_list, acc, n) } ?: ""
}
