/*
 * Binds a ConstraintLayout root with eight required children: four TextViews, three
 * AppCompatImageViews and a RoundFrameLayout. Every instance is built through bind, whether it
 * starts from inflate or from an existing view. bind returns only when every child is found, so
 * callers can use each field without null checks. The private constructor performs no lookups and
 * only stores what bind passes in.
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

public final class LayoutCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final AppCompatImageView finishIcon;

  @NonNull
  public final TextView sectionCount;

  @NonNull
  public final AppCompatImageView sectionIcon;

  @NonNull
  public final TextView sectionInfo;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final RoundFrameLayout v1;

  @NonNull
  public final AppCompatImageView vipIcon;

  private LayoutCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseName, @NonNull AppCompatImageView finishIcon,
      @NonNull TextView sectionCount, @NonNull AppCompatImageView sectionIcon,
      @NonNull TextView sectionInfo, @NonNull TextView sectionTitle,
      @NonNull RoundFrameLayout v1, @NonNull AppCompatImageView vipIcon) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.finishIcon = finishIcon;
    this.sectionCount = sectionCount;
    this.sectionIcon = sectionIcon;
    this.sectionInfo = sectionInfo;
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
  public static LayoutCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and is told not to attach. That way it
    // returns the layout root, not the parent, and bind searches the right tree. An attachToParent
    // of true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseItemBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported below.
    int id;
    // The order of lookups is course_name, finish_icon, section_count, section_icon, section_info,
    // section_title, v1 and vip_icon, and it decides which failure gets reported. If section_count
    // and vip_icon are both absent, only section_count appears in the exception, because the block
    // breaks at the first null.
    missingId: {
      id = R.id.course_name;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      AppCompatImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.section_count;
      TextView sectionCount = ViewBindings.findChildViewById(rootView, id);
      if (sectionCount == null) {
        break missingId;
      }

      id = R.id.section_icon;
      AppCompatImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.section_info;
      TextView sectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (sectionInfo == null) {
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

      // Last lookup. When it fails, the seven before it have already succeeded, so id alone
      // identifies the one absent view.
      id = R.id.vip_icon;
      AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A tree with all eight children under
      // a different root type still throws ClassCastException here.
      return new LayoutCourseItemBinding((ConstraintLayout) rootView, courseName, finishIcon,
          sectionCount, sectionIcon, sectionInfo, sectionTitle, v1, vipIcon);
    }
    // id still holds the value from the step that broke out. getResourceName maps it to a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
