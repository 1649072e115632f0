/*
 * Holds typed references to the six id-bearing child views of the activity_lesson_practice_finish
 * layout and to its LinearLayout root. Both inflate overloads inflate that layout and pass the
 * result to bind, and bind can also be given a root that was inflated elsewhere. bind either
 * returns a binding with every field filled or throws a NullPointerException naming the first id
 * it could not find, so no field is ever null.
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
import com.quaberen.view.base.views.RoundButton;
import com.quaberen.view.base.views.RoundLinearLayout;

public final class ActivityLessonPracticeFinishBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton finish;

  @NonNull
  public final TextView precisionRate;

  @NonNull
  public final TextView rePractice;

  @NonNull
  public final RoundLinearLayout rePracticeLayout;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView useTime;

  private ActivityLessonPracticeFinishBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton finish, @NonNull TextView precisionRate, @NonNull TextView rePractice,
      @NonNull RoundLinearLayout rePracticeLayout, @NonNull TextView result,
      @NonNull TextView useTime) {
    this.rootView = rootView;
    this.finish = finish;
    this.precisionRate = precisionRate;
    this.rePractice = rePractice;
    this.rePracticeLayout = rePracticeLayout;
    this.result = result;
    this.useTime = useTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonPracticeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonPracticeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; the parent is still passed so it can supply matching layout params.
    View root = inflater.inflate(R.layout.activity_lesson_practice_finish, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonPracticeFinishBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.finish;
      RoundButton finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.precision_rate;
      TextView precisionRate = ViewBindings.findChildViewById(rootView, id);
      if (precisionRate == null) {
        break missingId;
      }

      id = R.id.re_practice;
      TextView rePractice = ViewBindings.findChildViewById(rootView, id);
      if (rePractice == null) {
        break missingId;
      }

      id = R.id.re_practice_layout;
      RoundLinearLayout rePracticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rePracticeLayout == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.use_time;
      TextView useTime = ViewBindings.findChildViewById(rootView, id);
      if (useTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLessonPracticeFinishBinding((LinearLayout) rootView, finish,
          precisionRate, rePractice, rePracticeLayout, result, useTime);
    }
    // Reached only through a break, so id holds the failing id, e.g. a message ending in id/finish
    // when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
