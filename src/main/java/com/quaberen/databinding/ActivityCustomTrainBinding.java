/*
 * Inflates the custom train screen's layout and binds its eight named children: four included item
 * rows, a count container, two text views and an included title bar. bind visits them in
 * alphabetical id order. It wraps each included row in a LayoutCustomTrainItemBinding and the
 * title in a LayoutTitleBinding. It stops at the first missing view with a NullPointerException
 * naming it.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class ActivityCustomTrainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four LayoutCustomTrainItemBinding fields share one item layout, so each is reached by the
   * id of its own include: cedilla_layout, pitch_layout, range_layout or symbol_layout.
   */
  @NonNull
  public final LayoutCustomTrainItemBinding cedillaLayout;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView customCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final LayoutCustomTrainItemBinding pitchLayout;

  @NonNull
  public final LayoutCustomTrainItemBinding rangeLayout;

  @NonNull
  public final LayoutCustomTrainItemBinding symbolLayout;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  private ActivityCustomTrainBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCustomTrainItemBinding cedillaLayout, @NonNull LinearLayout countLayout,
      @NonNull TextView customCount, @NonNull TextView name,
      @NonNull LayoutCustomTrainItemBinding pitchLayout,
      @NonNull LayoutCustomTrainItemBinding rangeLayout,
      @NonNull LayoutCustomTrainItemBinding symbolLayout, @NonNull LayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.cedillaLayout = cedillaLayout;
    this.countLayout = countLayout;
    this.customCount = customCount;
    this.name = name;
    this.pitchLayout = pitchLayout;
    this.rangeLayout = rangeLayout;
    this.symbolLayout = symbolLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added to parent only afterwards, so
    // passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_custom_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTrainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.cedilla_layout;
      View cedillaLayout = ViewBindings.findChildViewById(rootView, id);
      if (cedillaLayout == null) {
        break missingId;
      }
      // The row is bound right after it is found, before count_layout and the later ids are looked
      // up.
      LayoutCustomTrainItemBinding binding_cedillaLayout = LayoutCustomTrainItemBinding.bind(cedillaLayout);

      // Each lookup sets id first. If count_layout is absent, the break leaves id equal to
      // R.id.count_layout, the message names it, and no binding for the later rows is made.
      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.custom_count;
      TextView customCount = ViewBindings.findChildViewById(rootView, id);
      if (customCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pitch_layout;
      View pitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (pitchLayout == null) {
        break missingId;
      }
      LayoutCustomTrainItemBinding binding_pitchLayout = LayoutCustomTrainItemBinding.bind(pitchLayout);

      id = R.id.range_layout;
      View rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }
      LayoutCustomTrainItemBinding binding_rangeLayout = LayoutCustomTrainItemBinding.bind(rangeLayout);

      id = R.id.symbol_layout;
      View symbolLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolLayout == null) {
        break missingId;
      }
      LayoutCustomTrainItemBinding binding_symbolLayout = LayoutCustomTrainItemBinding.bind(symbolLayout);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      // Argument order must match the constructor's parameter order. The four item bindings share
      // one type, so a swap would still compile but bind the wrong row.
      return new ActivityCustomTrainBinding((LinearLayout) rootView, binding_cedillaLayout,
          countLayout, customCount, name, binding_pitchLayout, binding_rangeLayout, binding_symbolLayout, binding_titleLayout);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
