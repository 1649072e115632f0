/*
 * Inflates the clef screen's layout and binds its RecyclerView list and its included title bar.
 * bind looks up list first and then the title view. It wraps the title view in a
 * LayoutTitleBinding, so the title's children are reached through titleLayout. A missing view ends
 * in a NullPointerException that names its resource id.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class ActivityClefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  private ActivityClefBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.list = list;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the root get parent's layout params; the manual addView below
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_clef, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClefBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included layout is bound as a nested binding, so its own child lookups are done by
      // LayoutTitleBinding.bind.
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      return new ActivityClefBinding((LinearLayout) rootView, list, binding_titleLayout);
    }
    // id still holds the lookup that failed, since each break happens right after its id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
