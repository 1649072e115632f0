/*
 * Binds a ConstraintLayout root containing three TextViews with ids ch_name, en_name and
 * zoom_name. The first two are the same ids LayoutExpressionItemBinding checks. Both inflate paths
 * end in bind, which resolves each id in turn below the root. bind builds the instance only when
 * all three resolve, otherwise it throws naming the first id not found.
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

public final class LayoutFpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chName;

  @NonNull
  public final TextView enName;

  @NonNull
  public final TextView zoomName;

  private LayoutFpItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chName,
      @NonNull TextView enName, @NonNull TextView zoomName) {
    this.rootView = rootView;
    this.chName = chName;
    this.enName = enName;
    this.zoomName = zoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so it returns the layout root rather than the
    // parent. The manual addView then needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.layout_fp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFpItemBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported below.
    int id;
    // Order matters for the report: ch_name, then en_name, then zoom_name. A tree that satisfies
    // LayoutExpressionItemBinding but lacks zoom_name passes the first two checks and fails here
    // with zoom_name named.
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

      id = R.id.zoom_name;
      TextView zoomName = ViewBindings.findChildViewById(rootView, id);
      if (zoomName == null) {
        break missingId;
      }

      // Reached only with all three TextViews found. The cast requires the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new LayoutFpItemBinding((ConstraintLayout) rootView, chName, enName, zoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
