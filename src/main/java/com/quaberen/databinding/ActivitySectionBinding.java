/*
 * Binds the activity_section layout: twelve plain child views under a ConstraintLayout root plus
 * one included title layout, which is wrapped in its own LayoutTitleBinding. The inflate overloads
 * inflate the layout and call bind; bind resolves each id in a fixed order and, for the title,
 * finds the included root by id and hands it to LayoutTitleBinding.bind. If any required id is
 * missing, bind throws a NullPointerException naming that id, so a returned binding has every
 * field set. Instances only hold references and keep no other state.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;
import com.quaberen.view.base.views.RoundConstraintLayout;
import com.quaberen.view.base.views.RoundFrameLayout;

public final class ActivitySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkNote;

  @NonNull
  public final TextView joinCommunityTips;

  @NonNull
  public final LinearLayout lessonLayout;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView practice;

  @NonNull
  public final TextView practiceTip;

  /**
   * Holds a nested binding rather than a raw view, so the title's own children are reached through
   * titleLayout's fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final RoundFrameLayout videoBgCover;

  @NonNull
  public final AppCompatImageView videoCover;

  @NonNull
  public final RoundConstraintLayout videoLayout;

  @NonNull
  public final AppCompatImageView videoPlayIcon;

  @NonNull
  public final TextView videoTimeCount;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private so instances are only built by bind after every lookup has succeeded.
   */
  private ActivitySectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkNote,
      @NonNull TextView joinCommunityTips, @NonNull LinearLayout lessonLayout,
      @NonNull FrameLayout playerContainer, @NonNull TextView practice,
      @NonNull TextView practiceTip, @NonNull LayoutTitleBinding titleLayout,
      @NonNull RoundFrameLayout videoBgCover, @NonNull AppCompatImageView videoCover,
      @NonNull RoundConstraintLayout videoLayout, @NonNull AppCompatImageView videoPlayIcon,
      @NonNull TextView videoTimeCount, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.checkNote = checkNote;
    this.joinCommunityTips = joinCommunityTips;
    this.lessonLayout = lessonLayout;
    this.playerContainer = playerContainer;
    this.practice = practice;
    this.practiceTip = practiceTip;
    this.titleLayout = titleLayout;
    this.videoBgCover = videoBgCover;
    this.videoCover = videoCover;
    this.videoLayout = videoLayout;
    this.videoPlayIcon = videoPlayIcon;
    this.videoTimeCount = videoTimeCount;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root that bind expects; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_section, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of ids here sets which one is reported: with both practice and video_title
    // missing, the message names practice.
    missingId: {
      id = R.id.check_note;
      TextView checkNote = ViewBindings.findChildViewById(rootView, id);
      if (checkNote == null) {
        break missingId;
      }

      id = R.id.join_community_tips;
      TextView joinCommunityTips = ViewBindings.findChildViewById(rootView, id);
      if (joinCommunityTips == null) {
        break missingId;
      }

      id = R.id.lesson_layout;
      LinearLayout lessonLayout = ViewBindings.findChildViewById(rootView, id);
      if (lessonLayout == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.practice;
      TextView practice = ViewBindings.findChildViewById(rootView, id);
      if (practice == null) {
        break missingId;
      }

      id = R.id.practice_tip;
      TextView practiceTip = ViewBindings.findChildViewById(rootView, id);
      if (practiceTip == null) {
        break missingId;
      }

      // The id belongs to the included layout's root, so the found view is the root that
      // LayoutTitleBinding.bind expects.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before the video views are looked up, so any failure inside the nested bind surfaces
      // before those ids are checked.
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      id = R.id.video_bg_cover;
      RoundFrameLayout videoBgCover = ViewBindings.findChildViewById(rootView, id);
      if (videoBgCover == null) {
        break missingId;
      }

      id = R.id.video_cover;
      AppCompatImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RoundConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_play_icon;
      AppCompatImageView videoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      id = R.id.video_time_count;
      TextView videoTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeCount == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and passes the nested title binding, not the raw title
      // view, to the constructor.
      return new ActivitySectionBinding((ConstraintLayout) rootView, checkNote, joinCommunityTips,
          lessonLayout, playerContainer, practice, practiceTip, binding_titleLayout, videoBgCover,
          videoCover, videoLayout, videoPlayIcon, videoTimeCount, videoTitle);
    }
    // id holds whichever value was assigned just before the failing lookup, e.g. the titleLayout
    // id when the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
