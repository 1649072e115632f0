/*
 * Adds Hilt injection to an abstract BaseActivity subclass. The constructor registers a listener
 * so that inject runs once a context is available. inject then fetches the activity component from
 * a lazily created ActivityComponentManager, casts it to SplashActivityInjector and calls it at
 * most once per instance.
 */
package com.quaberen.pages;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import di.SplashActivityInjector;

public abstract class Hilt_SplashActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_SplashActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  /**
   * Uses double-checked locking. The volatile field lets the unlocked first check see a fully
   * built manager, and the lock ensures only one manager is created.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory through Hilt's DefaultViewModelFactories, so view models for
    // this activity come from the factory it returns.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag makes repeated calls no-ops, so the injector runs once per activity instance.
    if (!injected) {
      injected = true;
      SplashActivityInjector injector = (SplashActivityInjector) generatedComponent();
      // The injector takes no arguments.
      injector.injectSplashActivity();
    }
  }
}
