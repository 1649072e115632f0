/*
 * Inflates or wraps the layout_track_item layout and keeps typed references to its radio button
 * and its two text views, each found by id once in bind. Both inflate overloads end in bind, which
 * checks the ids in a fixed order and either returns a binding with all three fields set or
 * throws, naming the first missing id.
 */
package com.garlavio.dmplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlavio.dmplayer.R;

public final class LayoutTrackItemBinding implements ViewBinding {
       @NonNull
       private final LinearLayout rootView;

       @NonNull
       public final RadioButton radioView;

       @NonNull
       public final TextView trackNameView;

       @NonNull
       public final TextView trackTipsView;

       private LayoutTrackItemBinding(@NonNull LinearLayout rootView,
               @NonNull RadioButton radioView, @NonNull TextView trackNameView,
               @NonNull TextView trackTipsView) {
             this.rootView = rootView;
             this.radioView = radioView;
             this.trackNameView = trackNameView;
             this.trackTipsView = trackTipsView;
           }

       @Override
       @NonNull
       public LinearLayout getRoot() {
             return rootView;
           }

       @NonNull
       public static LayoutTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
             // Passing no parent means the root gets no layout parameters from a parent.
             return inflate(inflater, null, false);
           }

       @NonNull
       public static LayoutTrackItemBinding inflate(@NonNull LayoutInflater inflater,
               @Nullable ViewGroup parent, boolean attachToParent) {
             // Inflating against parent without attaching lets the root take layout parameters
             // from parent. It is then added by hand, so parent must be non-null when
             // attachToParent is true.
             View root = inflater.inflate(R.layout.layout_track_item, parent, false);
             if (attachToParent) {
                   parent.addView(root);
                 }
             return bind(root);
           }

       @NonNull
       public static LayoutTrackItemBinding bind(@NonNull View rootView) {
             // Breaks out with the id of the first missing child view.
             int id;
             // The lookup order is radio_view, track_name_view, then track_tips_view. For example,
             // if only the radio button is missing, radio_view is reported and the text views are
             // never looked up.
             missingId: {
                   id = R.id.radio_view;
                   RadioButton radioView = ViewBindings.findChildViewById(rootView, id);
                   if (radioView == null) {
                         break missingId;
                       }

                   id = R.id.track_name_view;
                   TextView trackNameView = ViewBindings.findChildViewById(rootView, id);
                   if (trackNameView == null) {
                         break missingId;
                       }

                   id = R.id.track_tips_view;
                   TextView trackTipsView = ViewBindings.findChildViewById(rootView, id);
                   if (trackTipsView == null) {
                         break missingId;
                       }

                   // The cast requires the layout's root view to be a LinearLayout; any other root
                   // type throws ClassCastException.
                   return new LayoutTrackItemBinding((LinearLayout) rootView, radioView,
                       trackNameView, trackTipsView);
                 }
             // Turns the numeric id left by the failed lookup into its resource name for the
             // exception message.
             String missingId = rootView.getResources().getResourceName(id);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
           }
     }
