/*
 * Inflates the agreement screen's layout and binds its four text views to final fields. Both
 * inflate overloads end in bind, which looks up each view by id in a fixed order. bind throws
 * NullPointerException naming the first view it cannot find. getRoot returns the LinearLayout
 * root.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView unAgreement;

  @NonNull
  public final TextView userAgreement;

  private ActivityAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull TextView privacy, @NonNull TextView unAgreement, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.privacy = privacy;
    this.unAgreement = unAgreement;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root takes layout params from parent without being
    // added to it. The root is added by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // id is set before each lookup so that, on break, it holds the id that failed. For example,
      // if agreement and privacy are found but un_agreement is not, the message ends with that
      // id's resource name, com.quaberen:id/un_agreement.
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.un_agreement;
      TextView unAgreement = ViewBindings.findChildViewById(rootView, id);
      if (unAgreement == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new ActivityAgreementBinding((LinearLayout) rootView, agreement, privacy,
          unAgreement, userAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
