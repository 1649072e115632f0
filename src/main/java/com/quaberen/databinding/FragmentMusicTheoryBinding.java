/*
 * Binds R.layout.fragment_music_theory, exposing the RecyclerView and the title row (wrapped as a
 * LayoutTitleBinding) alongside the LinearLayout root. Construction goes only through bind, which
 * fetches list and then title_layout and throws a NullPointerException naming whichever id is
 * missing first.
 */
package com.quaberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberen.R;

public final class FragmentMusicTheoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  private FragmentMusicTheoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.list = list;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicTheoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicTheoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's own top view. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_music_theory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicTheoryBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the code after this block, where id still names the failed
    // lookup. For example, a layout lacking list fails at the first check, and title_layout is
    // never looked up.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      return new FragmentMusicTheoryBinding((LinearLayout) rootView, list, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
