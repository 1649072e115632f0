/*
 * Collects typed references to the twenty-two views of the view_player_standard layout that a
 * player control overlay needs: a video view, a seek bar, progress and title texts, play, mute,
 * fullscreen and related icons, a loading spinner, and cover and background views. inflate adds
 * the layout under a caller-supplied parent and then delegates to bind. bind finds every required
 * view by id in a fixed order and builds the binding only when all of them are present. Otherwise
 * it throws a NullPointerException naming the first missing id. Callers then work with the public
 * final fields directly.
 */
package com.garlavio.dmplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlavio.dmplayer.R;

import exo.exo.ExoPlayerView;

import java.util.Objects;

public final class ViewPlayerStandardBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the parent passed in, not a view declared by the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Typed as plain View, so any widget class placed under this id in the layout satisfies the
   * binding.
   */
  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTop;

  @NonNull
  public final View cover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AppCompatImageView definitionView;

  @NonNull
  public final AppCompatImageView fullscreen;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatImageView muteView;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View progressView;

  @NonNull
  public final TextView quickBack;

  @NonNull
  public final TextView quickForward;

  /**
   * The lookup result is cast on assignment, so a layout that puts a non-SeekBar under this id
   * fails with a ClassCastException in bind, not with the missing-view message.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekingProgressText;

  @NonNull
  public final AppCompatImageView subtitleView;

  @NonNull
  public final LinearLayout topRightMenuLayout;

  @NonNull
  public final View v1;

  @NonNull
  public final Barrier vb;

  @NonNull
  public final TextView videoTitleInPlayerView;

  @NonNull
  public final ExoPlayerView videoView;

  private ViewPlayerStandardBinding(@NonNull View rootView, @NonNull AppCompatImageView back,
      @NonNull View bgBottom, @NonNull View bgTop, @NonNull View cover,
      @NonNull ImageView coverImage, @NonNull AppCompatImageView definitionView,
      @NonNull AppCompatImageView fullscreen, @NonNull ProgressBar loading,
      @NonNull AppCompatImageView muteView, @NonNull ImageView play,
      @NonNull TextView progressText, @NonNull View progressView, @NonNull TextView quickBack,
      @NonNull TextView quickForward, @NonNull SeekBar seekBar,
      @NonNull TextView seekingProgressText, @NonNull AppCompatImageView subtitleView,
      @NonNull LinearLayout topRightMenuLayout, @NonNull View v1, @NonNull Barrier vb,
      @NonNull TextView videoTitleInPlayerView, @NonNull ExoPlayerView videoView) {
    this.rootView = rootView;
    this.back = back;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.cover = cover;
    this.coverImage = coverImage;
    this.definitionView = definitionView;
    this.fullscreen = fullscreen;
    this.loading = loading;
    this.muteView = muteView;
    this.play = play;
    this.progressText = progressText;
    this.progressView = progressView;
    this.quickBack = quickBack;
    this.quickForward = quickForward;
    this.seekBar = seekBar;
    this.seekingProgressText = seekingProgressText;
    this.subtitleView = subtitleView;
    this.topRightMenuLayout = topRightMenuLayout;
    this.v1 = v1;
    this.vb = vb;
    this.videoTitleInPlayerView = videoTitleInPlayerView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerStandardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because the inflate call below attaches the layout to it and bind
    // then searches from it.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root attaches the inflated views to the parent and returns the parent, so
    // the return value is not needed here.
    inflater.inflate(R.layout.view_player_standard, parent);
    // Because bind searches the parent's children in order, a view already inside the parent that
    // uses one of these ids is found before the newly attached one.
    return bind(parent);
  }

  @NonNull
  public static ViewPlayerStandardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below and stop at the first null. So if both seek_bar and vb are
    // missing, the exception names seek_bar, because the vb lookup is never reached.
    missingId: {
      id = R.id.back;
      // Each lookup searches the whole subtree of the root's children, so views nested inside
      // containers such as the top-right menu are found as well.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.definition_view;
      AppCompatImageView definitionView = ViewBindings.findChildViewById(rootView, id);
      if (definitionView == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      AppCompatImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mute_view;
      AppCompatImageView muteView = ViewBindings.findChildViewById(rootView, id);
      if (muteView == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.quick_back;
      TextView quickBack = ViewBindings.findChildViewById(rootView, id);
      if (quickBack == null) {
        break missingId;
      }

      id = R.id.quick_forward;
      TextView quickForward = ViewBindings.findChildViewById(rootView, id);
      if (quickForward == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seeking_progress_text;
      TextView seekingProgressText = ViewBindings.findChildViewById(rootView, id);
      if (seekingProgressText == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      // This id resolves to an AppCompatImageView, not a subtitle-rendering view, so callers must
      // not expect text rendering from this field.
      AppCompatImageView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.top_right_menu_layout;
      LinearLayout topRightMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRightMenuLayout == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.vb;
      Barrier vb = ViewBindings.findChildViewById(rootView, id);
      if (vb == null) {
        break missingId;
      }

      id = R.id.video_title_in_player_view;
      TextView videoTitleInPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleInPlayerView == null) {
        break missingId;
      }

      // This is the last lookup, so a layout missing only this view still performs all twenty-one
      // earlier lookups before failing.
      id = R.id.video_view;
      ExoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as quickBack and quickForward (both TextView), would still compile but would bind
      // each field to the other view.
      return new ViewPlayerStandardBinding(rootView, back, bgBottom, bgTop, cover, coverImage,
          definitionView, fullscreen, loading, muteView, play, progressText, progressView,
          quickBack, quickForward, seekBar, seekingProgressText, subtitleView, topRightMenuLayout,
          v1, vb, videoTitleInPlayerView, videoView);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName produces a name
    // such as "<package>:id/seek_bar", which is appended to the message, so the exception
    // identifies the layout entry to add rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
