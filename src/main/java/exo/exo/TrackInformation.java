/*
 * Wraps one track of an ExoPlayer Tracks group for a selection list, reading selection from the
 * Tracks snapshot on each call. Rows built with negative indices have no group and report the
 * mutable checked flag instead. Real tracks report whether the player selected them.
 */
package exo.exo;

import com.google.android.exoplayer2.Tracks;

/** One track of a Tracks group (or, with indices -1, the "Automatic"/"None" header row). */
public class TrackInformation {
    private final Tracks tracks;
    private final int groupIndex;
    private final int trackIndex;
    private final String name;
    public boolean checked;

    public TrackInformation(Tracks tracks, int groupIndex, int trackIndex, String name) {
        this.tracks = tracks;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.name = name;
    }

    public Tracks.Group getTrackGroupInfo() {
        // A null Tracks or a negative group index yields null instead of an index error.
        return tracks == null || groupIndex < 0 ? null : tracks.getGroups().get(groupIndex);
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        Tracks.Group group = getTrackGroupInfo();
        // A negative track index is never selected, even inside a valid group.
        return group != null && trackIndex >= 0 && group.isTrackSelected(trackIndex);
    }

    public boolean isChecked() {
        return trackIndex < 0 ? checked : isSelected();
    }
}
