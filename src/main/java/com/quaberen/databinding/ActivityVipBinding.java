/*
 * Binds the activity_vip layout: a ConstraintLayout root holding a close icon, a progress bar, a
 * logo, two LinearLayoutCompat groups and six text views. Callers use inflate to build the layout,
 * or bind on a root they already have; both end in bind, which checks eleven ids in a fixed order
 * and fails on the first missing one. The resulting object only hands out the views; it keeps no
 * other state and sets no listeners.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * This group and vipHadBuyLayout are both bound whichever one the layout shows; bind checks only
   * that each exists, not its visibility.
   */
  @NonNull
  public final LinearLayoutCompat vipBuyChooseLayout;

  @NonNull
  public final AppCompatTextView vipBuyExpireTv;

  @NonNull
  public final AppCompatTextView vipBuyFirstTv;

  @NonNull
  public final AppCompatTextView vipBuySecondTv;

  @NonNull
  public final AppCompatTextView vipBuyTipsTv;

  @NonNull
  public final LinearLayoutCompat vipHadBuyLayout;

  @NonNull
  public final AppCompatTextView vipManagerService;

  @NonNull
  public final AppCompatTextView vipServiceAgreement;

  /**
   * Takes views in the same order bind finds them; being private, it cannot be handed an unchecked
   * view from outside this class.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeView, @NonNull ProgressBar loading,
      @NonNull AppCompatImageView logo, @NonNull LinearLayoutCompat vipBuyChooseLayout,
      @NonNull AppCompatTextView vipBuyExpireTv, @NonNull AppCompatTextView vipBuyFirstTv,
      @NonNull AppCompatTextView vipBuySecondTv, @NonNull AppCompatTextView vipBuyTipsTv,
      @NonNull LinearLayoutCompat vipHadBuyLayout, @NonNull AppCompatTextView vipManagerService,
      @NonNull AppCompatTextView vipServiceAgreement) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.loading = loading;
    this.logo = logo;
    this.vipBuyChooseLayout = vipBuyChooseLayout;
    this.vipBuyExpireTv = vipBuyExpireTv;
    this.vipBuyFirstTv = vipBuyFirstTv;
    this.vipBuySecondTv = vipBuySecondTv;
    this.vipBuyTipsTv = vipBuyTipsTv;
    this.vipHadBuyLayout = vipHadBuyLayout;
    this.vipManagerService = vipManagerService;
    this.vipServiceAgreement = vipServiceAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout root itself, which bind
    // needs; a non-null parent still shapes the root's layout params, and attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id of the first
    // absent view; for example, if logo is missing, closeView and loading have been found and
    // nothing after logo is searched.
    missingId: {
      id = R.id.close_view;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.vip_buy_choose_layout;
      LinearLayoutCompat vipBuyChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyChooseLayout == null) {
        break missingId;
      }

      id = R.id.vip_buy_expire_tv;
      AppCompatTextView vipBuyExpireTv = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyExpireTv == null) {
        break missingId;
      }

      id = R.id.vip_buy_first_tv;
      AppCompatTextView vipBuyFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyFirstTv == null) {
        break missingId;
      }

      id = R.id.vip_buy_second_tv;
      AppCompatTextView vipBuySecondTv = ViewBindings.findChildViewById(rootView, id);
      if (vipBuySecondTv == null) {
        break missingId;
      }

      id = R.id.vip_buy_tips_tv;
      AppCompatTextView vipBuyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyTipsTv == null) {
        break missingId;
      }

      id = R.id.vip_had_buy_layout;
      LinearLayoutCompat vipHadBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipHadBuyLayout == null) {
        break missingId;
      }

      id = R.id.vip_manager_service;
      AppCompatTextView vipManagerService = ViewBindings.findChildViewById(rootView, id);
      if (vipManagerService == null) {
        break missingId;
      }

      id = R.id.vip_service_agreement;
      AppCompatTextView vipServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipServiceAgreement == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new ActivityVipBinding((ConstraintLayout) rootView, closeView, loading, logo,
          vipBuyChooseLayout, vipBuyExpireTv, vipBuyFirstTv, vipBuySecondTv, vipBuyTipsTv,
          vipHadBuyLayout, vipManagerService, vipServiceAgreement);
    }
    // Builds the exception text from the resource name, so a missing vip_buy_tips_tv is reported
    // by a name ending in id/vip_buy_tips_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
