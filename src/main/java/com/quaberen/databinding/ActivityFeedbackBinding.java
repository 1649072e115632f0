/*
 * Inflates the feedback screen's layout and binds six direct views plus an included title bar to
 * final fields. The root is a NestedScrollView, so getRoot and the constructor use that type. bind
 * looks up views in alphabetical id order and throws NullPointerException naming the first id it
 * cannot find. The title view is wrapped in a LayoutTitleBinding.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the layout's root; bind casts the root to this type and
   * throws ClassCastException if it is not one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addWechat;

  @NonNull
  public final TextView copyWechat;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView joinCommunityTips;

  @NonNull
  public final TextView openWechat;

  @NonNull
  public final TextView openWechatAccounts;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  private ActivityFeedbackBinding(@NonNull NestedScrollView rootView, @NonNull TextView addWechat,
      @NonNull TextView copyWechat, @NonNull AppCompatImageView image,
      @NonNull TextView joinCommunityTips, @NonNull TextView openWechat,
      @NonNull TextView openWechatAccounts, @NonNull LayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.addWechat = addWechat;
    this.copyWechat = copyWechat;
    this.image = image;
    this.joinCommunityTips = joinCommunityTips;
    this.openWechat = openWechat;
    this.openWechatAccounts = openWechatAccounts;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand lets the root use parent's layout params; passing
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so the shared throw below can name it. For example, if
      // copy_wechat is missing, addWechat is found first and the message names copy_wechat.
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

      id = R.id.image;
      // The lookup's result is assigned to an AppCompatImageView, so the view with this id must be
      // one; otherwise ClassCastException is thrown here.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.join_community_tips;
      TextView joinCommunityTips = ViewBindings.findChildViewById(rootView, id);
      if (joinCommunityTips == null) {
        break missingId;
      }

      id = R.id.open_wechat;
      TextView openWechat = ViewBindings.findChildViewById(rootView, id);
      if (openWechat == null) {
        break missingId;
      }

      id = R.id.open_wechat_accounts;
      TextView openWechatAccounts = ViewBindings.findChildViewById(rootView, id);
      if (openWechatAccounts == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      // Reached only when all seven lookups succeed.
      return new ActivityFeedbackBinding((NestedScrollView) rootView, addWechat, copyWechat, image,
          joinCommunityTips, openWechat, openWechatAccounts, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
