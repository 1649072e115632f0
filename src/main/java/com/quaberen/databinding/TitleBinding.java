/*
 * Binds the views of the title layout, whose root is a Title view, to five fields: two ImageViews,
 * two TextViews and a plain View named lineBelowTitle. inflate creates the layout and delegates to
 * bind. bind resolves each child by id, stops at the first missing one, and otherwise returns a
 * binding whose fields are all set.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;
import com.quaberen.view.Title;

public final class TitleBinding implements ViewBinding {
  @NonNull
  private final Title rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View lineBelowTitle;

  @NonNull
  public final TextView menu;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView titleText;

  private TitleBinding(@NonNull Title rootView, @NonNull ImageView back,
      @NonNull View lineBelowTitle, @NonNull TextView menu, @NonNull ImageView menuIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.back = back;
    this.lineBelowTitle = lineBelowTitle;
    this.menu = menu;
    this.menuIcon = menuIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Title getRoot() {
    // Returns the root typed as Title rather than View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.lineBelowTitle;
      // lineBelowTitle is looked up as a plain View, so a view of any type with this id satisfies
      // the check.
      View lineBelowTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowTitle == null) {
        break missingId;
      }

      id = R.id.menu;
      TextView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting to Title means bind only accepts a root that is a Title instance; a different root
      // type throws ClassCastException here.
      return new TitleBinding((Title) rootView, back, lineBelowTitle, menu, menuIcon, titleText);
    }
    // id is the id of the first null lookup; getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
