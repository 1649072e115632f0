/*
 * Binds a layout whose RelativeLayout root holds one Button and four TextViews, and gives callers
 * typed references through public final fields. Both inflate paths end in bind, which checks the
 * five ids in a fixed order. The first id that is not found stops construction, so any instance
 * that exists has every field set.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class LayoutCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView correctCountTv;

  @NonNull
  public final TextView correctRateTv;

  @NonNull
  public final TextView integralTv;

  @NonNull
  public final TextView praCountTv;

  private LayoutCompleteBinding(@NonNull RelativeLayout rootView, @NonNull Button backBtn,
      @NonNull TextView correctCountTv, @NonNull TextView correctRateTv,
      @NonNull TextView integralTv, @NonNull TextView praCountTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.correctCountTv = correctCountTv;
    this.correctRateTv = correctRateTv;
    this.integralTv = integralTv;
    this.praCountTv = praCountTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so inflate returns the layout's own root
    // rather than the parent, and bind receives that root. The manual addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported below.
    int id;
    // Worked case: back_btn and correct_count_tv resolve but correct_rate_tv does not. The third
    // check breaks out with id set to R.id.correct_rate_tv, and the lookups for integral_tv and
    // pra_count_tv never run.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.correct_count_tv;
      TextView correctCountTv = ViewBindings.findChildViewById(rootView, id);
      if (correctCountTv == null) {
        break missingId;
      }

      id = R.id.correct_rate_tv;
      TextView correctRateTv = ViewBindings.findChildViewById(rootView, id);
      if (correctRateTv == null) {
        break missingId;
      }

      id = R.id.integral_tv;
      TextView integralTv = ViewBindings.findChildViewById(rootView, id);
      if (integralTv == null) {
        break missingId;
      }

      id = R.id.pra_count_tv;
      TextView praCountTv = ViewBindings.findChildViewById(rootView, id);
      if (praCountTv == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null. The cast requires the root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new LayoutCompleteBinding((RelativeLayout) rootView, backBtn, correctCountTv,
          correctRateTv, integralTv, praCountTv);
    }
    // Converts the int id kept from the failed step into its readable resource name. The thrown
    // message then identifies the layout child, for example one ending in id/correct_rate_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
