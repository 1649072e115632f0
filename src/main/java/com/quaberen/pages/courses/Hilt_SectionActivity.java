/*
 * Base activity for the section screen. It injects dependencies through a context-available
 * listener registered in the constructor. On the first call, inject casts the lazily created
 * component to SectionInjector and runs it. The manager behind that component is built once, using
 * a volatile field and a lock. The default ViewModel factory is obtained by passing the superclass
 * factory to DefaultViewModelFactories.
 */
package com.quaberen.pages.courses;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import com.quaberen.pages.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SectionActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile for the lock-free fast path in componentManagerInternal.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures that repeated inject calls after the first are no-ops.
     */
    private boolean injected = false;

    public Hilt_SectionActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener calls inject when the context becomes available, not during construction.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_SectionActivity.this.inject();
            }
        });
    }

    /**
     * Injects dependencies into {@code SectionActivity}, once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The component must implement SectionInjector, otherwise ClassCastException.
            SectionInjector injector = ((SectionInjector) generatedComponent());
            injector.inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInternal();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
        // Rechecked inside the lock, so concurrent first callers create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines this activity with the superclass factory via DefaultViewModelFactories.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }}
