/*
 * Binds the activity_test layout, exposing its FrameLayout root, an image view and an ExoPlayer
 * StyledPlayerView as typed final fields. The inflate overloads inflate the layout and hand it to
 * bind, which finds both children by id and throws a NullPointerException naming the first missing
 * one. A returned binding always has both fields set.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quaberen.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Looked up and cast like the other fields, so the exo_player id must be on a StyledPlayerView
   * or a subclass.
   */
  @NonNull
  public final StyledPlayerView exoPlayer;

  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView back,
      @NonNull StyledPlayerView exoPlayer) {
    this.rootView = rootView;
    this.back = back;
    this.exoPlayer = exoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, which bind needs; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Checked after back, so if both views are missing the message names back.
      id = R.id.exo_player;
      StyledPlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityTestBinding((FrameLayout) rootView, back, exoPlayer);
    }
    // id is the one whose lookup returned null, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
