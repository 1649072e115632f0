/*
 * Binds the activity_login layout: ten required child views, found by id under a ConstraintLayout
 * root, are exposed as final fields. Callers get an instance from one of the two inflate
 * overloads, which inflate the layout and then call bind, or from bind on an existing root. bind
 * checks the ids one at a time in a fixed order and throws a NullPointerException for the first
 * one that is missing, so a returned binding never holds a null view. The binding keeps references
 * only and changes nothing in the view tree.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreement;

  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final AppCompatTextView getVerifyCodeTv;

  /**
   * Typed as a plain View, so the lookup below accepts whatever view class carries the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView login;

  /**
   * A second ConstraintLayout nested under the root; it is found by its own id and is a different
   * object from rootView.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CardView logoLayout;

  @NonNull
  public final AppCompatEditText phoneNumberTv;

  @NonNull
  public final AppCompatEditText verifyCodeTv;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreement, @NonNull AppCompatCheckBox agreementCheck,
      @NonNull AppCompatTextView getVerifyCodeTv, @NonNull View line,
      @NonNull AppCompatTextView login, @NonNull ConstraintLayout loginLayout,
      @NonNull AppCompatImageView logo, @NonNull CardView logoLayout,
      @NonNull AppCompatEditText phoneNumberTv, @NonNull AppCompatEditText verifyCodeTv) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementCheck = agreementCheck;
    this.getVerifyCodeTv = getVerifyCodeTv;
    this.line = line;
    this.login = login;
    this.loginLayout = loginLayout;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.phoneNumberTv = phoneNumberTv;
    this.verifyCodeTv = verifyCodeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind needs;
    // the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching by hand keeps the same result as letting the inflater attach, while still
    // returning the root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in this order, so with both agreement and logo missing the message names
    // agreement.
    missingId: {
      id = R.id.agreement;
      AppCompatTextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreement_check;
      AppCompatCheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.get_verify_code_tv;
      AppCompatTextView getVerifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getVerifyCodeTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_layout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      CardView logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      AppCompatEditText phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      AppCompatEditText verifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreement, agreementCheck,
          getVerifyCodeTv, line, login, loginLayout, logo, logoLayout, phoneNumberTv, verifyCodeTv);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
