/*
 * Binds the activity_webview layout, exposing a nested TitleBinding for the title child and the
 * FrameLayout web_view_container. inflate builds the layout and calls bind, which looks up title
 * and then web_view_container and throws on the first one missing.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.quaberen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the title child view in its own binding instead of exposing it as a plain View.
   */
  @NonNull
  public final TitleBinding title;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBinding title,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.title = title;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root comes back for bind; addView attaches it
    // afterwards when requested.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // TitleBinding.bind runs before web_view_container is looked up, so any failure it raises
      // surfaces ahead of a missing container.
      TitleBinding binding_title = TitleBinding.bind(title);

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((ConstraintLayout) rootView, binding_title,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
