/*
 * Inflates the view_custom_dm_player layout directly into a caller-supplied parent and keeps typed
 * references to seventeen of its child views. Unlike a binding that creates its own root, the
 * parent given to inflate becomes the root. bind looks the children up one by one in a fixed order
 * and either returns a binding with every field set or throws, naming the first id it could not
 * find. Callers therefore get each player control, such as the seek bar, play button, progress
 * texts and cover image, without repeated lookups, and a layout missing any one of them fails at
 * bind time rather than later.
 */
package com.garlavio.dmplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlavio.dmplayer.R;

import java.util.Objects;

public final class ViewCustomDmPlayerBinding implements ViewBinding {
       /**
        * When the binding is built through inflate, this is the parent passed in, not a view
        * created by inflation. bind accepts any View type here, so no cast is involved.
        */
       @NonNull
       private final View rootView;

       @NonNull
       public final AppCompatImageView back;

       @NonNull
       public final View bgTop;

       @NonNull
       public final View cover;

       @NonNull
       public final ImageView coverImage;

       @NonNull
       public final AppCompatImageView fullscreen;

       @NonNull
       public final ProgressBar loading;

       @NonNull
       public final AppCompatImageView muteView;

       @NonNull
       public final ImageView play;

       @NonNull
       public final TextView progressText;

       @NonNull
       public final View progressView;

       @NonNull
       public final TextView quickBack;

       @NonNull
       public final TextView quickForward;

       @NonNull
       public final SeekBar seekBar;

       @NonNull
       public final TextView seekingProgressText;

       @NonNull
       public final View v1;

       @NonNull
       public final Barrier vb;

       @NonNull
       public final TextView videoTitleInPlayerView;

       private ViewCustomDmPlayerBinding(@NonNull View rootView, @NonNull AppCompatImageView back,
               @NonNull View bgTop, @NonNull View cover, @NonNull ImageView coverImage,
               @NonNull AppCompatImageView fullscreen, @NonNull ProgressBar loading,
               @NonNull AppCompatImageView muteView, @NonNull ImageView play,
               @NonNull TextView progressText, @NonNull View progressView,
               @NonNull TextView quickBack, @NonNull TextView quickForward,
               @NonNull SeekBar seekBar, @NonNull TextView seekingProgressText, @NonNull View v1,
               @NonNull Barrier vb, @NonNull TextView videoTitleInPlayerView) {
             this.rootView = rootView;
             this.back = back;
             this.bgTop = bgTop;
             this.cover = cover;
             this.coverImage = coverImage;
             this.fullscreen = fullscreen;
             this.loading = loading;
             this.muteView = muteView;
             this.play = play;
             this.progressText = progressText;
             this.progressView = progressView;
             this.quickBack = quickBack;
             this.quickForward = quickForward;
             this.seekBar = seekBar;
             this.seekingProgressText = seekingProgressText;
             this.v1 = v1;
             this.vb = vb;
             this.videoTitleInPlayerView = videoTitleInPlayerView;
           }

       @Override
       @NonNull
       public View getRoot() {
             // Because inflate binds the parent, the view returned here already holds the inflated
             // children; it should not be added to parent again.
             return rootView;
           }

       /**
        * Only one inflate overload exists: it always attaches the layout to parent, and there is
        * no way to inflate without a parent.
        */
       @NonNull
       public static ViewCustomDmPlayerBinding inflate(@NonNull LayoutInflater inflater,
           @NonNull ViewGroup parent) {
         // The explicit check fails early with a message naming parent, before inflation can fail
         // less clearly.
         Objects.requireNonNull(parent, "parent");
         // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views
         // to parent, so the layout's children become descendants of parent itself.
         inflater.inflate(R.layout.view_custom_dm_player, parent);
         // Binding parent rather than the value returned by inflate keeps the root and the
         // searched view the same.
         return bind(parent);
       }

       /**
        * Can also wrap an already populated view, such as a custom view that has already inflated
        * the layout into itself. The children are searched under rootView, and rootView itself is
        * not expected to carry any of the ids.
        */
       @NonNull
       public static ViewCustomDmPlayerBinding bind(@NonNull View rootView) {
             // Breaks out with the id of the first missing child view.
             int id;
             // The lookups run in declaration order, from back through video_title_in_player_view.
             // For example, if seek_bar and video_title_in_player_view are both absent, the search
             // stops at seek_bar, and only that id is reported.
             missingId: {
                   id = R.id.back;
                   AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
                   if (back == null) {
                         break missingId;
                       }

                   id = R.id.bg_top;
                   View bgTop = ViewBindings.findChildViewById(rootView, id);
                   if (bgTop == null) {
                         break missingId;
                       }

                   id = R.id.cover;
                   View cover = ViewBindings.findChildViewById(rootView, id);
                   if (cover == null) {
                         break missingId;
                       }

                   id = R.id.cover_image;
                   ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                   if (coverImage == null) {
                         break missingId;
                       }

                   id = R.id.fullscreen;
                   AppCompatImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
                   if (fullscreen == null) {
                         break missingId;
                       }

                   id = R.id.loading;
                   ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
                   if (loading == null) {
                         break missingId;
                       }

                   id = R.id.mute_view;
                   AppCompatImageView muteView = ViewBindings.findChildViewById(rootView, id);
                   if (muteView == null) {
                         break missingId;
                       }

                   id = R.id.play;
                   ImageView play = ViewBindings.findChildViewById(rootView, id);
                   if (play == null) {
                         break missingId;
                       }

                   id = R.id.progress_text;
                   TextView progressText = ViewBindings.findChildViewById(rootView, id);
                   if (progressText == null) {
                         break missingId;
                       }

                   id = R.id.progress_view;
                   View progressView = ViewBindings.findChildViewById(rootView, id);
                   if (progressView == null) {
                         break missingId;
                       }

                   id = R.id.quick_back;
                   TextView quickBack = ViewBindings.findChildViewById(rootView, id);
                   if (quickBack == null) {
                         break missingId;
                       }

                   id = R.id.quick_forward;
                   TextView quickForward = ViewBindings.findChildViewById(rootView, id);
                   if (quickForward == null) {
                         break missingId;
                       }

                   id = R.id.seek_bar;
                   SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                   if (seekBar == null) {
                         break missingId;
                       }

                   id = R.id.seeking_progress_text;
                   TextView seekingProgressText = ViewBindings.findChildViewById(rootView, id);
                   if (seekingProgressText == null) {
                         break missingId;
                       }

                   id = R.id.v1;
                   View v1 = ViewBindings.findChildViewById(rootView, id);
                   if (v1 == null) {
                         break missingId;
                       }

                   id = R.id.vb;
                   Barrier vb = ViewBindings.findChildViewById(rootView, id);
                   if (vb == null) {
                         break missingId;
                       }

                   id = R.id.video_title_in_player_view;
                   TextView videoTitleInPlayerView = ViewBindings.findChildViewById(rootView, id);
                   if (videoTitleInPlayerView == null) {
                         break missingId;
                       }

                   // Reached only after all seventeen lookups succeed, so every public field of
                   // the binding is non-null.
                   return new ViewCustomDmPlayerBinding(rootView, back, bgTop, cover, coverImage,
                       fullscreen, loading, muteView, play, progressText, progressView, quickBack,
                       quickForward, seekBar, seekingProgressText, v1, vb, videoTitleInPlayerView);
                 }
             // id still holds the value set just before the failed lookup, so its resource name
             // identifies exactly the first missing view in the exception message.
             String missingId = rootView.getResources().getResourceName(id);
             throw new NullPointerException("Missing required view with ID: ".concat(missingId));
           }
     }
