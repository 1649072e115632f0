/*
 * Binds the activity_terms layout, exposing its ConstraintLayout root, a FrameLayout and the
 * included title layout wrapped in a LayoutTitleBinding. The inflate overloads inflate the layout
 * and call bind; bind finds the FrameLayout, then finds the included root and binds it through
 * LayoutTitleBinding.bind. Any missing id ends in a NullPointerException naming that id.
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

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * The title's child views are reached through this nested binding rather than by lookups on this
   * class.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  private ActivityTermsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull LayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.container = container;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Found as a plain View because only its id is checked here; LayoutTitleBinding.bind then
      // resolves its children.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      return new ActivityTermsBinding((ConstraintLayout) rootView, container, binding_titleLayout);
    }
    // The message names the id from the last assignment before the break, e.g. the container id if
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
