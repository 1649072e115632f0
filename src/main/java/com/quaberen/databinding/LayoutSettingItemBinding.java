/*
 * Wraps the setting-item layout, a ConstraintLayout root with an ImageView and two TextViews, in
 * final typed fields. Both inflate overloads end in bind, which is also the entry point for a view
 * inflated elsewhere. The binding keeps no state beyond the views found at that moment.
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

public final class LayoutSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView enter;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private LayoutSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView enter,
      @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.enter = enter;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but with the real parent gives the root layout params sized for that
    // parent. The attach then happens only when asked, and since it calls addView on parent,
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order enter, title, value, and id always holds the id being searched. A
    // break therefore reports the first missing view by its resource name; for example, a layout
    // lacking only value fails naming value.
    missingId: {
      id = R.id.enter;
      ImageView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new LayoutSettingItemBinding((ConstraintLayout) rootView, enter, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
