/*
 * Binds R.layout.layout_lesson_item, whose root is a ConstraintLayout holding two ImageViews
 * (finishIcon and image) and a TextView (name). bind looks up finish_icon, image and name in that
 * order and throws a NullPointerException naming the first missing id. Both inflate overloads end
 * in bind.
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

public final class LayoutLessonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private LayoutLessonItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView finishIcon,
      @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.finishIcon = finishIcon;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the item's ConstraintLayout so bind can cast it.
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonItemBinding bind(@NonNull View rootView) {
    int id;
    // A break here lands on the error code with id left at the failed lookup. For example, if
    // finish_icon and image are found but name is absent, the message ends in package:id/name.
    missingId: {
      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new LayoutLessonItemBinding((ConstraintLayout) rootView, finishIcon, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
