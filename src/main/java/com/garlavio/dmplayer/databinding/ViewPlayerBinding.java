/*
 * Binds the two required children of the view_player layout to typed fields: a render view for the
 * video and a subtitle view. inflate adds the layout's views under the given parent and then binds
 * from that parent. bind looks each child up by id and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.garlavio.dmplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlavio.dmplayer.R;

import exo.exo.ExoPlayerRenderView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.Objects;

public final class ViewPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ExoPlayerRenderView contentFrame;

  @NonNull
  public final SubtitleView videoSubTitle;

  private ViewPlayerBinding(@NonNull View rootView, @NonNull ExoPlayerRenderView contentFrame,
      @NonNull SubtitleView videoSubTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.videoSubTitle = videoSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the layout is attached into it and the parent becomes
    // the binding's root, so getRoot returns the parent rather than a view of the layout itself.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves the block with id still set to the id that failed. For example, if
    // content_frame is found but video_sub_title is not, id holds R.id.video_sub_title when the
    // code below runs.
    missingId: {
      id = R.id.content_frame;
      ExoPlayerRenderView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.video_sub_title;
      SubtitleView videoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSubTitle == null) {
        break missingId;
      }

      return new ViewPlayerBinding(rootView, contentFrame, videoSubTitle);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name, so the
    // exception message reads like "Missing required view with ID: <package>:id/video_sub_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
