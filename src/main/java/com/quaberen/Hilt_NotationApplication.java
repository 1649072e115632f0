/*
 * Application base that builds the app-wide dependency component and injects the application once
 * at startup. The component manager holds a supplier that builds the component from a builder,
 * passing this application in as the context module. onCreate calls hiltInternalInject before the
 * superclass onCreate, and that call gets the component through generatedComponent, which defers
 * to the manager.
 */
package com.quaberen;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import di.ApplicationComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NotationApplication extends MultiDexApplication implements
    GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerNotationApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_NotationApplication.this))
              .build();
        }
      });

  /**
   * Guards hiltInternalInject so that repeated calls, from onCreate or elsewhere, inject only on
   * the first one.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so that injected members are set before the superclass
    // startup code runs.
    hiltInternalInject();
    super.onCreate();
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ApplicationComponent component = (ApplicationComponent) generatedComponent();
      NotationApplication application = (NotationApplication) this;
      component.injectApplication();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }
}
