/*
 * Binds a ConstraintLayout item that holds an ImageView and a TextView, and exposes the root a
 * second time as itemLayout. bind looks up check_iv and name below the root and reuses the root
 * itself for itemLayout. It then builds the instance or throws with the first absent id. Both
 * inflate methods lead into bind.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class LayoutCustomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView name;

  private LayoutCustomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIv,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.itemLayout = itemLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns the item root for bind. Attaching is
    // then done with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported below.
    int id;
    // If check_iv is absent, the exception names check_iv and the name lookup never runs.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      // item_layout is the root itself, so it is cast instead of looked up; findChildViewById
      // searches only below the root and would not return it. This cast runs before the name
      // lookup, so a root that is not a ConstraintLayout throws ClassCastException before name is
      // checked.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // itemLayout and the root passed here are the same object, so getRoot() and itemLayout
      // always return one view.
      return new LayoutCustomItemBinding((ConstraintLayout) rootView, checkIv, itemLayout, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
