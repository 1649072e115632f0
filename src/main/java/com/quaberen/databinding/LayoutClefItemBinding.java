/*
 * Wraps an inflated layout whose ConstraintLayout root holds a ClefView and a TextView, and
 * exposes both as typed public fields. The two inflate methods build the view tree and then call
 * bind, so a tree inflated here and one handed in from elsewhere pass the same checks. bind looks
 * up each child by id and either builds the instance or throws.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;
import com.quaberen.view.ClefView;

public final class LayoutClefItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClefView levelIcon;

  @NonNull
  public final TextView levelTitle;

  private LayoutClefItemBinding(@NonNull ConstraintLayout rootView, @NonNull ClefView levelIcon,
      @NonNull TextView levelTitle) {
    this.rootView = rootView;
    this.levelIcon = levelIcon;
    this.levelTitle = levelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClefItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClefItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can work out the root's layout params. Attaching
    // happens separately below, so if attachToParent is true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_clef_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClefItemBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported below.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the absent view. If
    // the icon is found but level_title is not, id still holds R.id.level_title.
    missingId: {
      id = R.id.level_icon;
      ClefView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_title;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even when both children were found.
      return new LayoutClefItemBinding((ConstraintLayout) rootView, levelIcon, levelTitle);
    }
    // getResourceName turns the raw int into its package:type/entry name, so the message shows
    // something ending in id/level_title instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
