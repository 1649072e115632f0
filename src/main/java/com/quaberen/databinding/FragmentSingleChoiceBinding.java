/*
 * Binds R.layout.fragment_single_choice: a LinearLayout root with a Button, a LinearLayout
 * chooseListView, a FrameLayout container and a TextView. inflate always delegates to bind. bind
 * looks the four ids up in order and throws a NullPointerException naming the first missing one,
 * so no partly filled instance is returned.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class FragmentSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkAnswer;

  @NonNull
  public final LinearLayout chooseListView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView practiceTitle;

  private FragmentSingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull Button checkAnswer,
      @NonNull LinearLayout chooseListView, @NonNull FrameLayout container,
      @NonNull TextView practiceTitle) {
    this.rootView = rootView;
    this.checkAnswer = checkAnswer;
    this.chooseListView = chooseListView;
    this.container = container;
    this.practiceTitle = practiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind gets the layout's root, not parent. parent is still
    // used for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed check one shared exit, and id at that point is the lookup that
    // failed. For example, if practice_title alone is absent, the first three lookups succeed and
    // the message names practice_title.
    missingId: {
      id = R.id.check_answer;
      Button checkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkAnswer == null) {
        break missingId;
      }

      id = R.id.choose_list_view;
      // chooseListView is cast to LinearLayout at this assignment. A view of a different class
      // under this id throws ClassCastException instead of reaching the missing-id path.
      LinearLayout chooseListView = ViewBindings.findChildViewById(rootView, id);
      if (chooseListView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.practice_title;
      TextView practiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceTitle == null) {
        break missingId;
      }

      return new FragmentSingleChoiceBinding((LinearLayout) rootView, checkAnswer, chooseListView,
          container, practiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
