/*
 * Binds a ConstraintLayout root containing two TextViews with ids ch_name and en_name, and exposes
 * them as typed fields. Inflation and binding of an existing view both go through bind. bind
 * checks the ids in order and throws with the resource name of the first one not found.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class LayoutExpressionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chName;

  @NonNull
  public final TextView enName;

  private LayoutExpressionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chName, @NonNull TextView enName) {
    this.rootView = rootView;
    this.chName = chName;
    this.enName = enName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpressionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root, not the parent, which
    // bind needs. addView then attaches it only when asked, and requires a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.layout_expression_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpressionItemBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported below.
    int id;
    // Example: if ch_name is found but en_name is not, id ends as R.id.en_name and the message
    // names en_name.
    missingId: {
      id = R.id.ch_name;
      TextView chName = ViewBindings.findChildViewById(rootView, id);
      if (chName == null) {
        break missingId;
      }

      id = R.id.en_name;
      TextView enName = ViewBindings.findChildViewById(rootView, id);
      if (enName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new LayoutExpressionItemBinding((ConstraintLayout) rootView, chName, enName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
