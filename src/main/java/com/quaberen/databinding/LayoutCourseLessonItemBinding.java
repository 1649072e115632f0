/*
 * Binds a ConstraintLayout root that holds three AppCompatImageViews, a TextView and a
 * RoundFrameLayout. These ids are those of LayoutCourseItemBinding minus course_name,
 * section_count and section_info. Id resources are shared across layouts, so each name here
 * resolves to the same R.id value used there. inflate builds the tree and passes its root to bind.
 * bind either returns a fully populated instance or throws naming the first absent id.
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
import com.quaberen.view.base.views.RoundFrameLayout;

public final class LayoutCourseLessonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView finishIcon;

  @NonNull
  public final AppCompatImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final RoundFrameLayout v1;

  @NonNull
  public final AppCompatImageView vipIcon;

  private LayoutCourseLessonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView finishIcon, @NonNull AppCompatImageView sectionIcon,
      @NonNull TextView sectionTitle, @NonNull RoundFrameLayout v1,
      @NonNull AppCompatImageView vipIcon) {
    this.rootView = rootView;
    this.finishIcon = finishIcon;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
    this.v1 = v1;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater so the returned view is this layout's root
    // rather than the parent. A true flag then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_course_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseLessonItemBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported below.
    int id;
    // Checks run in the order finish_icon, section_icon, section_title, v1, vip_icon. For example,
    // a tree lacking section_icon fails at the second step with id equal to R.id.section_icon,
    // before section_title is looked at.
    missingId: {
      id = R.id.finish_icon;
      AppCompatImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.section_icon;
      AppCompatImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      RoundFrameLayout v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only with all five children non-null. The cast requires the root to be a
      // ConstraintLayout, otherwise ClassCastException.
      return new LayoutCourseLessonItemBinding((ConstraintLayout) rootView, finishIcon, sectionIcon,
          sectionTitle, v1, vipIcon);
    }
    // Turns the int id of the failed step into a resource name, so the exception text names the
    // child rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
