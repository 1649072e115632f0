/*
 * Base fragment that ties Hilt injection to attachment. Each onAttach overload builds a
 * ContextWrapper around the host context tied to this fragment, then calls inject, which calls the
 * ToolsFragmentComponent's injectFragment only once. getContext and onGetLayoutInflater expose
 * wrapped contexts rather than the raw host context. The component comes from a
 * FragmentComponentManager that is built lazily under double-checked locking and shared by every
 * accessor.
 */
package com.quaberen.pages.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ToolsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once, on first attach or getContext call, and kept for the life of the instance.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken from the same host context; getContext consults it before returning null for an
      // unattached fragment.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on every call so inflated views get a context tied to this fragment
    // instead of the plain host.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  private boolean disableGetContextFix;

  public Hilt_ToolsFragment() {
    super();
  }

  public Hilt_ToolsFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  public GeneratedComponentManager<?> componentManager() {
    return fragmentComponentManager();
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // Double-checked locking: after the volatile field is set, callers skip the lock; the inner
    // check prevents two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When the flag is false and there is no host context, this returns null as a plain Fragment
    // would. When the flag is true, it returns the cached wrapper, even after detachment.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Flipped before the component call, so a second onAttach leaves injection alone.
      injected = true;
      ToolsFragmentComponent component = (ToolsFragmentComponent) generatedComponent();
      ToolsFragment fragment = (ToolsFragment)this;
      component.injectFragment();
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on first attach (wrapper null). On a later attach to another activity it throws
    // IllegalStateException, because the cached wrapper still refers to the earlier activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // This overload reuses any existing wrapper without the same-activity check made by the
    // Activity overload.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
}
