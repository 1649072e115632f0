/*
 * Gives typed access to the views of the dialog_answer layout, rooted at a RoundLinearLayout. Both
 * inflate overloads end in bind, which looks up five required ids in order and either builds the
 * binding or throws naming the first absent id. The binding stores references only; filling in
 * text or handling the next button is left to its users.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;
import com.quaberen.view.base.views.RoundButton;
import com.quaberen.view.base.views.RoundLinearLayout;

public final class DialogAnswerBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView answerCorrect;

  @NonNull
  public final TextView correctAnswer;

  @NonNull
  public final FrameLayout correctContainer;

  @NonNull
  public final LinearLayout correctTipsLayout;

  @NonNull
  public final RoundButton next;

  /**
   * Only reached from bind, after each view has been checked for null.
   */
  private DialogAnswerBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView answerCorrect,
      @NonNull TextView correctAnswer, @NonNull FrameLayout correctContainer,
      @NonNull LinearLayout correctTipsLayout, @NonNull RoundButton next) {
    this.rootView = rootView;
    this.answerCorrect = answerCorrect;
    this.correctAnswer = correctAnswer;
    this.correctContainer = correctContainer;
    this.correctTipsLayout = correctTipsLayout;
    this.next = next;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is what bind receives; parent still
    // provides the root's layout params.
    View root = inflater.inflate(R.layout.dialog_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // A break leaves id set to the lookup that failed; a missing correct_container, for example,
    // stops the search before correct_tips_layout and next are looked up.
    missingId: {
      id = R.id.answer_correct;
      TextView answerCorrect = ViewBindings.findChildViewById(rootView, id);
      if (answerCorrect == null) {
        break missingId;
      }

      id = R.id.correct_answer;
      TextView correctAnswer = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswer == null) {
        break missingId;
      }

      id = R.id.correct_container;
      FrameLayout correctContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctContainer == null) {
        break missingId;
      }

      id = R.id.correct_tips_layout;
      LinearLayout correctTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (correctTipsLayout == null) {
        break missingId;
      }

      id = R.id.next;
      RoundButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new DialogAnswerBinding((RoundLinearLayout) rootView, answerCorrect, correctAnswer,
          correctContainer, correctTipsLayout, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
