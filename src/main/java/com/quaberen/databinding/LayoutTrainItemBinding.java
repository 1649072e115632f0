/*
 * Holds direct references to the five child views of the layout_train_item layout: two
 * AppCompatImageViews and three TextViews under a ConstraintLayout root. Both inflate overloads
 * inflate that layout and pass the result to bind. bind looks up every child by id in a fixed
 * order and builds the binding only when all five exist.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class LayoutTrainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final TextView levelInfo;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final TextView trainLevel;

  @NonNull
  public final AppCompatImageView vipIcon;

  private LayoutTrainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView levelIcon, @NonNull TextView levelInfo,
      @NonNull TextView levelTitle, @NonNull TextView trainLevel,
      @NonNull AppCompatImageView vipIcon) {
    this.rootView = rootView;
    this.levelIcon = levelIcon;
    this.levelInfo = levelInfo;
    this.levelTitle = levelTitle;
    this.trainLevel = trainLevel;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and carries no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because the add happens
    // explicitly on the next lines; that path therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_train_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order levelIcon, levelInfo, levelTitle, trainLevel, vipIcon. If both
      // levelInfo and vipIcon were absent, the exception would name levelInfo, because the block
      // exits at the first null.
      id = R.id.levelIcon;
      AppCompatImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.levelInfo;
      TextView levelInfo = ViewBindings.findChildViewById(rootView, id);
      if (levelInfo == null) {
        break missingId;
      }

      id = R.id.levelTitle;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.trainLevel;
      TextView trainLevel = ViewBindings.findChildViewById(rootView, id);
      if (trainLevel == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout; any other root
      // type fails here with a ClassCastException after all lookups succeed.
      return new LayoutTrainItemBinding((ConstraintLayout) rootView, levelIcon, levelInfo,
          levelTitle, trainLevel, vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
