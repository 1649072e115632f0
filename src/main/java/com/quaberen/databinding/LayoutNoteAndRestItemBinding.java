/*
 * Holds typed references to the views of the note-and-rest item layout: two icon and name pairs
 * under a LinearLayout root. Callers get an instance in one of two ways. inflate builds the layout
 * and then passes it to bind, or bind is called on a view that already exists. bind looks up each
 * child by id and fails as soon as one is absent.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class LayoutNoteAndRestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView noteName;

  @NonNull
  public final ImageView restIcon;

  @NonNull
  public final TextView restName;

  private LayoutNoteAndRestItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView noteIcon,
      @NonNull TextView noteName, @NonNull ImageView restIcon, @NonNull TextView restName) {
    this.rootView = rootView;
    this.noteIcon = noteIcon;
    this.noteName = noteName;
    this.restIcon = restIcon;
    this.restName = restName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteAndRestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteAndRestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_note_and_rest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteAndRestItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. On the first missing view, the break leaves that
    // id in id, and the exception after the block names it; later views are not looked up.
    missingId: {
      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_name;
      TextView noteName = ViewBindings.findChildViewById(rootView, id);
      if (noteName == null) {
        break missingId;
      }

      id = R.id.rest_icon;
      ImageView restIcon = ViewBindings.findChildViewById(rootView, id);
      if (restIcon == null) {
        break missingId;
      }

      id = R.id.rest_name;
      TextView restName = ViewBindings.findChildViewById(rootView, id);
      if (restName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutNoteAndRestItemBinding((LinearLayout) rootView, noteIcon, noteName, restIcon,
          restName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
