/*
 * Inflates or wraps the dialog_track layout and keeps typed references to its content container
 * and its list, each looked up by id once in bind so callers need no further lookups. Both inflate
 * overloads end in bind, which either returns a binding with every field set or throws, naming the
 * first id it could not find.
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

public final class DialogTrackBinding implements ViewBinding {
       @NonNull
       private final ConstraintLayout rootView;

       @NonNull
       public final ConstraintLayout content;

       @NonNull
       public final RecyclerView list;

       private DialogTrackBinding(@NonNull ConstraintLayout rootView,
               @NonNull ConstraintLayout content, @NonNull RecyclerView list) {
             this.rootView = rootView;
             this.content = content;
             this.list = list;
           }

       @Override
       @NonNull
       public ConstraintLayout getRoot() {
             return rootView;
           }

       @NonNull
       public static DialogTrackBinding inflate(@NonNull LayoutInflater inflater) {
             // Passing no parent means the root gets no layout parameters from a parent.
             return inflate(inflater, null, false);
           }

       @NonNull
       public static DialogTrackBinding inflate(@NonNull LayoutInflater inflater,
               @Nullable ViewGroup parent, boolean attachToParent) {
             // Inflating against parent without attaching lets the root take layout parameters
             // from parent. It is then added by hand, so parent must be non-null when
             // attachToParent is true.
             View root = inflater.inflate(R.layout.dialog_track, parent, false);
             if (attachToParent) {
                   parent.addView(root);
                 }
             return bind(root);
           }

       @NonNull
       public static DialogTrackBinding bind(@NonNull View rootView) {
             // Breaks out with the id of the first missing child view.
             int id;
             missingId: {
                   id = R.id.content;
                   ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
                   if (content == null) {
                         break missingId;
                       }

                   id = R.id.list;
                   RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                   if (list == null) {
                         break missingId;
                       }

                   // The cast requires the layout's root view to be a ConstraintLayout; any other
                   // root type throws ClassCastException.
                   return new DialogTrackBinding((ConstraintLayout) rootView, content, list);
                 }
             // For example, if content is found but list is not, id holds R.id.list here and its
             // resource name ends the exception message.
             String missingId = rootView.getResources().getResourceName(id);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
           }
     }
