/*
 * Binds the activity_main layout, exposing its ConstraintLayout root, a BottomBar and a ViewPager2
 * as typed final fields. The inflate overloads inflate the layout and delegate to bind; bind finds
 * both children by id and builds the binding only if both exist, otherwise throwing a
 * NullPointerException naming the missing id.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaberen.R;
import com.quaberen.view.BottomBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final ViewPager2 pages;

  /**
   * Private so every instance comes through bind, which has already checked that neither view is
   * null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomBar bottomBar,
      @NonNull ViewPager2 pages) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.pages = pages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the root itself, not the parent, before bind runs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Checked only after bottom_bar is found, so if both are missing the message names
      // bottom_bar.
      id = R.id.pages;
      ViewPager2 pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar, pages);
    }
    // Builds the message from the id left by the failed lookup, e.g. one ending in id/pages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
