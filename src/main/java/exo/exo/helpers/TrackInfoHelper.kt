/*
 * Drives the video-quality and subtitle pickers for an ExoPlayer. It gathers the supported video
 * or text tracks and puts a made-up entry with track index -1 at the front: automatic quality for
 * video, no subtitles for text. It shows one of two track dialogs and applies the user's choice by
 * rebuilding the player's TrackSelectionParameters. The click handlers pass the dialog callbacks
 * to setDefinition or setSubtitle. Each of these copies the current parameters, sets a track
 * override and adjusts the disabled track types.
 */
package exo.exo.helpers

import android.app.Dialog
import android.content.Context
import com.garlavio.dmplayer.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.Assertions
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import exo.exo.ExoPlayerUtils
import exo.exo.IExoPlayer
import exo.exo.TrackInformation
import exo.exo.dialog.FullScreenTrackDialog
import exo.exo.dialog.TrackDialog

class TrackInfoHelper {

    /**
     * Most recently shown track dialog. Each click handler cancels it before storing a new one, so
     * the earlier dialog is closed first.
     */
    var dialog: Dialog?=null
    /**
     * 设置分辨率
     */
    private fun setDefinition(context: Context,
                              track: TrackInformation,
                              list: List<TrackInformation>,
                              player: Player,
                              exo:IExoPlayer){
        // Without track info there is nothing to select, so the choice is dropped silently.
        val trackInfo = exo.getTracksInfo() ?: return
        // Index -1 is the automatic entry added by clickedDefinitionView. Any other index selects
        // exactly that track in its group.
        if (track.trackIndex == -1){
                // Skips the automatic entry itself, so only real tracks reach the !! below, and
                // their trackGroupInfo must be non-null.
                list.filter { info->
                    info.trackIndex != -1
                }.forEach { t->
                    val group = t.trackGroupInfo!!
                    val mediaTrackGroup = group.mediaTrackGroup
                    val trackSelectionParameters = player.trackSelectionParameters
                    // Collects the indices of the supported video tracks so the override lists all
                    // of them rather than one. A null result gives an empty index list.
                    val infoList = ExoPlayerUtils.gatherSupportedTrackInfosOfType(context,trackInfo, C.TRACK_TYPE_VIDEO)
                    val newDisabledTypes = HashSet(trackSelectionParameters.disabledTrackTypes)
                    // Removes this group's type from the disabled set, so a type switched off
                    // earlier is turned back on together with the override.
                    newDisabledTypes.remove(group.type)
                    // Builds from the current parameters, so settings other than this override and
                    // the disabled types are kept.
                    Assertions.checkNotNull(player)
                        .setTrackSelectionParameters(
                            trackSelectionParameters
                                .buildUpon()
                                .setOverrideForType(
                                    TrackSelectionOverride(
                                        mediaTrackGroup,
                                        infoList?.map { it.trackIndex }?.toMutableList() ?: mutableListOf()
                                    )
                                ).setDisabledTrackTypes(newDisabledTypes)
                                .build()
                        )
                }
            }else{
                // A concrete quality: the override pins the group to this single track index.
                val group = track.trackGroupInfo!!
                val mediaTrackGroup = group.mediaTrackGroup
                val trackSelectionParameters = player.trackSelectionParameters
                val newDisabledTypes = HashSet(trackSelectionParameters.disabledTrackTypes)
                newDisabledTypes.remove(group.type)
                Assertions.checkNotNull(player)
                    .setTrackSelectionParameters(
                        trackSelectionParameters
                            .buildUpon()
                            .setOverrideForType(
                                TrackSelectionOverride(
                                    mediaTrackGroup,
                                    ImmutableList.of(track.trackIndex)))
                            .setDisabledTrackTypes(newDisabledTypes)
                            .build()
                    )
            }
    }

    /**
     * 设置字幕
     */
    private fun setSubtitle(track: TrackInformation?,
                            player: Player){
        val trackSelectionParameterBuilder : TrackSelectionParameters.Builder

        // A real subtitle track turns text on and forces that track. Null, or the -1 none entry,
        // goes to the else branch and switches subtitles off.
        if (track != null && track.trackIndex != -1){
            val group = track.trackGroupInfo!!
            val mediaTrackGroup = group.mediaTrackGroup
            val trackSelectionParameters = player.trackSelectionParameters
            val newDisabledTypes = HashSet(trackSelectionParameters.disabledTrackTypes)
            // Taking TEXT out of the disabled set undoes an earlier choice of none.
            newDisabledTypes.remove(group.type)

            trackSelectionParameterBuilder = trackSelectionParameters
                .buildUpon()
                .setOverrideForType(
                    TrackSelectionOverride(mediaTrackGroup, ImmutableList.of(track.trackIndex))
                ).setDisabledTrackTypes(newDisabledTypes)
        }else{
            // Subtitles are switched off by adding TRACK_TYPE_TEXT to the existing disabled types.
            // This branch does not touch any text override already set.
            val trackSelectionParameters = player.trackSelectionParameters
            trackSelectionParameterBuilder = trackSelectionParameters.buildUpon()
            val disabledTrackTypes = ImmutableSet.builder<@C.TrackType Int>()
            disabledTrackTypes.addAll(trackSelectionParameters.disabledTrackTypes)
            disabledTrackTypes.add(C.TRACK_TYPE_TEXT)
            trackSelectionParameterBuilder.setDisabledTrackTypes(disabledTrackTypes.build())
        }
        // Both branches end in this single apply step.
        player.setTrackSelectionParameters(trackSelectionParameterBuilder.build())
    }


    fun clickedDefinitionView(context: Context,
                              exo: IExoPlayer,
                              player: Player,
                              fullScreen: Boolean) {
        val definitions = getDefinitions(context,exo)
        // Null means no track info and empty means no supported video tracks. In both cases
        // nothing is shown.
        if (definitions.isNullOrEmpty()){
            return
        }
        // With a single quality there is nothing to choose, so no dialog opens.
        if (definitions.size >= 2) {
            val newDefList = mutableListOf<TrackInformation>()
            newDefList.addAll(definitions)
            // Example: with three qualities of which two report isSelected, count is 2 and the
            // automatic entry starts checked. With only one selected, it starts unchecked.
            val count = newDefList.count { it.isSelected }
            // Made-up entry with trackIndex -1, which setDefinition reads as the automatic choice.
            val definition = TrackInformation(
                exo.getTracksInfo(),
                -1,
                -1,
                context.resources.getString(R.string.automatic)
            )
            definition.checked = count > 1
            newDefList.add(0,definition)
            // Closes any earlier dialog before the field is overwritten.
            dialog?.cancel()
            dialog = if (fullScreen){
                FullScreenTrackDialog(context,newDefList,C.TRACK_TYPE_VIDEO,{
                        isChecked: Boolean,
                        item: TrackInformation,
                        list: List<TrackInformation> ->
                    if (isChecked){
                        // Only a newly checked item changes the selection. The full list is passed
                        // so the automatic case can reach the real tracks.
                        setDefinition(context,item,list,player,exo)
                    }
                })
            }else{
                TrackDialog(context,newDefList,C.TRACK_TYPE_VIDEO,{ isChecked, item, list ->
                    if (isChecked){
                        setDefinition(context,item,list,player,exo)
                    }
                })
            }
            dialog?.show()
        }
    }



    fun clickedSubtitleView(context: Context,
                            exo: IExoPlayer,
                            player: Player,
                            fullScreen: Boolean) {
        val subTitles = getSubTitles(context,exo)
        if (subTitles.isNullOrEmpty()){
            return
        }
        // With one subtitle, a click toggles it directly and no dialog opens. A selected track is
        // turned off by passing null, and an unselected one is selected.
        if (subTitles.size == 1){
            setSubtitle(
                if(subTitles[0].isSelected) null else subTitles[0],
                player)
            return
        }
        val newSubtitleList = mutableListOf<TrackInformation>()
        newSubtitleList.addAll(subTitles)
        val containSelected = newSubtitleList.any { it.isSelected }
        val noneSubtitle =  TrackInformation(
            exo.getTracksInfo(),
            -1,
            -1,
            context.resources.getString(R.string.none))
        // The none entry starts checked only when no subtitle is selected. Example: two tracks,
        // both unselected, means none is checked.
        noneSubtitle.checked = containSelected.not()
        newSubtitleList.add(0,noneSubtitle)
        dialog?.cancel()
        dialog = if (fullScreen){
            FullScreenTrackDialog(context,newSubtitleList,C.TRACK_TYPE_TEXT,{
                    isChecked: Boolean,
                    item: TrackInformation,
                    _: List<TrackInformation> ->
                if (isChecked){
                    // The list argument is ignored because setSubtitle needs only the chosen item.
                    setSubtitle(item,player)
                }
            })
        }else{
            TrackDialog(context,newSubtitleList,C.TRACK_TYPE_TEXT,{ isChecked, item, _ ->
                if (isChecked){
                    setSubtitle(item,player)
                }
            })
        }
        dialog?.show()
    }



    fun getDefinitions(context: Context,exo: IExoPlayer) : List<TrackInformation>? {
        val trackGroupsInfo = exo.getTracksInfo()
        // Returns null when the player has no track info and an empty list when gathering returns
        // null, so callers never get a null from the gather step itself.
        return trackGroupsInfo?.let {
            ExoPlayerUtils.gatherSupportedTrackInfosOfType(context, it,C.TRACK_TYPE_VIDEO)
                ?: ImmutableList.of<TrackInformation>()
        }
    }


    /**
     * Same contract as getDefinitions, applied to text tracks.
     */
    fun getSubTitles(context: Context,exo: IExoPlayer) : List<TrackInformation>? {
        val trackGroupsInfo = exo.getTracksInfo()
        return trackGroupsInfo?.let {
            ExoPlayerUtils.gatherSupportedTrackInfosOfType(context, it,C.TRACK_TYPE_TEXT)
                ?: ImmutableList.of<TrackInformation>()
        }
    }


    fun cancel(){
        // Closes the current dialog if there is one. The field still refers to it afterwards.
        dialog?.cancel()
    }

}
