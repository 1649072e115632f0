/*
 * Inflates or wraps the popupwindow_track_select layout and keeps a typed reference to its single
 * list view, found by id once in bind. Both inflate overloads end in bind, which either returns a
 * complete binding or throws a NullPointerException naming the missing id.
 */
package com.garlavio.dmplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlavio.dmplayer.R;

public final class PopupwindowTrackSelectBinding implements ViewBinding {
       @NonNull
       private final ConstraintLayout rootView;

       @NonNull
       public final RecyclerView list;

       private PopupwindowTrackSelectBinding(@NonNull ConstraintLayout rootView,
               @NonNull RecyclerView list) {
             this.rootView = rootView;
             this.list = list;
           }

       @Override
       @NonNull
       public ConstraintLayout getRoot() {
             return rootView;
           }

       @NonNull
       public static PopupwindowTrackSelectBinding inflate(@NonNull LayoutInflater inflater) {
             // Passing no parent means the root gets no layout parameters from a parent.
             return inflate(inflater, null, false);
           }

       @NonNull
       public static PopupwindowTrackSelectBinding inflate(@NonNull LayoutInflater inflater,
               @Nullable ViewGroup parent, boolean attachToParent) {
             // Inflating against parent without attaching lets the root take layout parameters
             // from parent. It is then added by hand, so parent must be non-null when
             // attachToParent is true.
             View root = inflater.inflate(R.layout.popupwindow_track_select, parent, false);
             if (attachToParent) {
                   parent.addView(root);
                 }
             return bind(root);
           }

       @NonNull
       public static PopupwindowTrackSelectBinding bind(@NonNull View rootView) {
             // Breaks out with the id of the first missing child view.
             int id;
             missingId: {
                   id = R.id.list;
                   RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                   if (list == null) {
                         break missingId;
                       }

                   // The cast requires the layout's root view to be a ConstraintLayout; any other
                   // root type throws ClassCastException.
                   return new PopupwindowTrackSelectBinding((ConstraintLayout) rootView, list);
                 }
             // Only R.id.list is checked, so whenever this line is reached its resource name ends
             // the exception message.
             String missingId = rootView.getResources().getResourceName(id);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
           }
     }
