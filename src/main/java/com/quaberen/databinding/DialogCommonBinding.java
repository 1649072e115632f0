/*
 * Binds the dialog_common layout, a FrameLayout root with two text views and two RoundButton
 * views. inflate inflates the layout and passes the root to bind, which finds msg,
 * negative_button, position_button and text in that order and throws on the first missing one.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.quaberen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.view.base.views.RoundButton;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RoundButton negativeButton;

  @NonNull
  public final RoundButton positionButton;

  @NonNull
  public final TextView text;

  /**
   * Private so instances come only from bind, with all four children already found.
   */
  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull TextView msg,
      @NonNull RoundButton negativeButton, @NonNull RoundButton positionButton,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.msg = msg;
    this.negativeButton = negativeButton;
    this.positionButton = positionButton;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, making the return value the layout root itself; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Because id is set just before each search, the exception below names the first missing view;
    // if position_button is absent, text is never looked up.
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.negative_button;
      RoundButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.position_button;
      RoundButton positionButton = ViewBindings.findChildViewById(rootView, id);
      if (positionButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogCommonBinding((FrameLayout) rootView, msg, negativeButton, positionButton,
          text);
    }
    // getResourceName yields the full resource name, for example one ending in id/position_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
