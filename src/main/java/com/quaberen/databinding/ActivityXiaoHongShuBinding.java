/*
 * Holds typed references to the views of the activity_xiao_hong_shu layout, whose root is a
 * LinearLayout. inflate creates the layout and passes its root to bind; bind can also take a root
 * that is already inflated. bind searches for six ids in a fixed order, wraps title_layout in a
 * LayoutTitleBinding and throws on the first id it cannot find, so a returned binding has no null
 * fields.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class ActivityXiaoHongShuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addWechat;

  @NonNull
  public final TextView copyWechat;

  @NonNull
  public final TextView followTips;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView openWechat;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  private ActivityXiaoHongShuBinding(@NonNull LinearLayout rootView, @NonNull TextView addWechat,
      @NonNull TextView copyWechat, @NonNull TextView followTips,
      @NonNull AppCompatImageView image, @NonNull TextView openWechat,
      @NonNull LayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.addWechat = addWechat;
    this.copyWechat = copyWechat;
    this.followTips = followTips;
    this.image = image;
    this.openWechat = openWechat;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiaoHongShuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiaoHongShuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; when attachToParent is true the root
    // is added to parent by hand.
    View root = inflater.inflate(R.layout.activity_xiao_hong_shu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiaoHongShuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id first, so after a break id names the missing view; with image absent,
    // for instance, the three text views before it have been found while open_wechat and
    // title_layout are never searched.
    missingId: {
      id = R.id.add_wechat;
      TextView addWechat = ViewBindings.findChildViewById(rootView, id);
      if (addWechat == null) {
        break missingId;
      }

      id = R.id.copy_wechat;
      TextView copyWechat = ViewBindings.findChildViewById(rootView, id);
      if (copyWechat == null) {
        break missingId;
      }

      id = R.id.follow_tips;
      TextView followTips = ViewBindings.findChildViewById(rootView, id);
      if (followTips == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.open_wechat;
      TextView openWechat = ViewBindings.findChildViewById(rootView, id);
      if (openWechat == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      return new ActivityXiaoHongShuBinding((LinearLayout) rootView, addWechat, copyWechat,
          followTips, image, openWechat, binding_titleLayout);
    }
    // Converts the numeric id into its resource name for the exception message, such as one ending
    // in id/open_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
