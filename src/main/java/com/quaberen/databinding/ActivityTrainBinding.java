/*
 * Holds typed references to the views of the activity_train layout, so callers reach them without
 * repeated lookups. Creation runs through inflate, which builds the layout and hands its root to
 * bind; bind can also be called on a root that is already inflated. bind looks up each required
 * child by id in a fixed order and throws on the first one it cannot find, so an instance only
 * exists with every field filled. The title_layout child is wrapped in its own LayoutTitleBinding
 * rather than stored as a plain view.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;
import com.quaberen.view.MiniPianoView;
import com.quaberen.view.QuabeRenView;
import com.quaberen.view.NotationViewLayout;
import com.quaberen.view.PianoView;

public final class ActivityTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accuracyTv;

  @NonNull
  public final TextView currIndexTv;

  @NonNull
  public final MiniPianoView miniPianoView;

  @NonNull
  public final QuabeRenView quabeRenView;

  @NonNull
  public final NotationViewLayout notationView;

  @NonNull
  public final PianoView pianoView;

  @NonNull
  public final Button resultBtn;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivityTrainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accuracyTv,
      @NonNull TextView currIndexTv, @NonNull MiniPianoView miniPianoView,
      @NonNull QuabeRenView quabeRenView, @NonNull NotationViewLayout notationView,
      @NonNull PianoView pianoView, @NonNull Button resultBtn, @NonNull TextView timeTv,
      @NonNull TextView tipsTv, @NonNull LayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.accuracyTv = accuracyTv;
    this.currIndexTv = currIndexTv;
    this.miniPianoView = miniPianoView;
    this.quabeRenView = quabeRenView;
    this.notationView = notationView;
    this.pianoView = pianoView;
    this.resultBtn = resultBtn;
    this.timeTv = timeTv;
    this.tipsTv = tipsTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is inflated without layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout root rather
    // than the parent, which is what bind needs; a non-null parent still supplies the root's
    // layout params. The root is then added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id names the first
    // view that was missing; views after it are never looked up.
    missingId: {
      id = R.id.accuracy_tv;
      TextView accuracyTv = ViewBindings.findChildViewById(rootView, id);
      if (accuracyTv == null) {
        break missingId;
      }

      id = R.id.curr_index_tv;
      TextView currIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (currIndexTv == null) {
        break missingId;
      }

      id = R.id.mini_piano_view;
      MiniPianoView miniPianoView = ViewBindings.findChildViewById(rootView, id);
      if (miniPianoView == null) {
        break missingId;
      }

      id = R.id.quabe_ren_view;
      QuabeRenView quabeRenView = ViewBindings.findChildViewById(rootView, id);
      if (quabeRenView == null) {
        break missingId;
      }

      id = R.id.notation_view;
      NotationViewLayout notationView = ViewBindings.findChildViewById(rootView, id);
      if (notationView == null) {
        break missingId;
      }

      id = R.id.piano_view;
      PianoView pianoView = ViewBindings.findChildViewById(rootView, id);
      if (pianoView == null) {
        break missingId;
      }

      id = R.id.result_btn;
      Button resultBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because its children are bound separately by
      // LayoutTitleBinding.bind below.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      return new ActivityTrainBinding((ConstraintLayout) rootView, accuracyTv, currIndexTv,
          miniPianoView, quabeRenView, notationView, pianoView, resultBtn, timeTv, tipsTv,
          binding_titleLayout);
    }
    // getResourceName turns the int id into its full resource name, so a missing result_btn gives
    // a message ending in id/result_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
