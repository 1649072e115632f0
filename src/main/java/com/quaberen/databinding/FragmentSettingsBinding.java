/*
 * Binds R.layout.fragment_settings, whose LinearLayout root includes seven setting rows and one
 * title row. Each row is found by id and wrapped in its own binding: LayoutSettingItemBinding for
 * the seven rows and LayoutTitleBinding for the title. Callers reach row widgets through these
 * nested objects. bind walks the eight ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, and inflate always ends in bind.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven LayoutSettingItemBinding fields share one type and differ only in the id each was
   * found under. Swapping two ids in bind would silently swap which row a field controls.
   */
  @NonNull
  public final LayoutSettingItemBinding feedbackLayout;

  @NonNull
  public final LayoutSettingItemBinding loginLayout;

  @NonNull
  public final LayoutSettingItemBinding privaceLayout;

  @NonNull
  public final LayoutSettingItemBinding questionLayout;

  @NonNull
  public final LayoutSettingItemBinding serverLayout;

  @NonNull
  public final LayoutSettingItemBinding shareLayout;

  @NonNull
  public final LayoutSettingItemBinding signoutLayout;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSettingItemBinding feedbackLayout,
      @NonNull LayoutSettingItemBinding loginLayout,
      @NonNull LayoutSettingItemBinding privaceLayout,
      @NonNull LayoutSettingItemBinding questionLayout,
      @NonNull LayoutSettingItemBinding serverLayout, @NonNull LayoutSettingItemBinding shareLayout,
      @NonNull LayoutSettingItemBinding signoutLayout, @NonNull LayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
    this.loginLayout = loginLayout;
    this.privaceLayout = privaceLayout;
    this.questionLayout = questionLayout;
    this.serverLayout = serverLayout;
    this.shareLayout = shareLayout;
    this.signoutLayout = signoutLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the settings layout itself. addView follows only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups and nested binds alternate: each row is wrapped as soon as it is found. An exception
    // from an earlier row's bind therefore ends the method before later ids are searched.
    missingId: {
      id = R.id.feedback_layout;
      View feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_feedbackLayout = LayoutSettingItemBinding.bind(feedbackLayout);

      id = R.id.login_layout;
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_loginLayout = LayoutSettingItemBinding.bind(loginLayout);

      id = R.id.privace_layout;
      View privaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (privaceLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_privaceLayout = LayoutSettingItemBinding.bind(privaceLayout);

      id = R.id.question_layout;
      View questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_questionLayout = LayoutSettingItemBinding.bind(questionLayout);

      id = R.id.server_layout;
      View serverLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_serverLayout = LayoutSettingItemBinding.bind(serverLayout);

      id = R.id.share_layout;
      View shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_shareLayout = LayoutSettingItemBinding.bind(shareLayout);

      id = R.id.signout_layout;
      View signoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (signoutLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_signoutLayout = LayoutSettingItemBinding.bind(signoutLayout);

      // title_layout comes last. If it alone is missing, the seven row bindings built above are
      // dropped and only the error is thrown.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, binding_feedbackLayout,
          binding_loginLayout, binding_privaceLayout, binding_questionLayout, binding_serverLayout,
          binding_shareLayout, binding_signoutLayout, binding_titleLayout);
    }
    // getResourceName turns the int id left by the failed lookup into its full name, e.g.
    // package:id/signout_layout when only that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
