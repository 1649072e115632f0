/*
 * Binds the activity_theory layout, exposing its ConstraintLayout root, the included title layout
 * as a LayoutTitleBinding and a FrameLayout. The inflate overloads inflate the layout and call
 * bind; bind first finds and binds the included title, then finds the FrameLayout, and throws a
 * NullPointerException naming the first missing id. Because the title is checked first, a missing
 * include is reported even when web_view_container is also absent.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class ActivityTheoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the title's child views are reached through its fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityTheoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBinding titleLayout, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTheoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTheoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_theory, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTheoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before the FrameLayout lookup, so any failure inside the nested bind happens before
      // web_view_container is checked.
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityTheoryBinding((ConstraintLayout) rootView, binding_titleLayout,
          webViewContainer);
    }
    // id holds the value set just before the failed lookup, e.g. the web_view_container id when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
