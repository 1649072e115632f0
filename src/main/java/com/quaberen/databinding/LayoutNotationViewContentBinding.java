/*
 * Wraps the FrameLayout root of R.layout.layout_notation_view_content without any child
 * references. inflate ends in bind, which only null-checks and casts, so getRoot is the very view
 * that was inflated or supplied.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberen.R;

public final class LayoutNotationViewContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutNotationViewContentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotationViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotationViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so root stays this layout's FrameLayout. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_notation_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotationViewContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new LayoutNotationViewContentBinding((FrameLayout) rootView);
  }
}
