/*
 * Base activity that wires dependency injection into its startup. The constructor registers a
 * context-available listener, and that listener calls inject. On its first run, inject casts the
 * activity's component to LessonPracticeInjector and invokes it. The component comes from a
 * manager created lazily under double-checked locking. The default ViewModel factory is routed
 * through DefaultViewModelFactories.
 */
package com.quaberen.pages.courses;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import com.quaberen.pages.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LessonPracticeActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked first check in componentManagerInternal sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a second listener callback or a direct call does nothing.
     */
    private boolean injected = false;

    public Hilt_LessonPracticeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection is deferred until the activity has a context, rather than running inside the
        // constructor.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_LessonPracticeActivity.this.inject();
            }
        });
    }

    /**
     * Injects dependencies into {@code LessonPracticeActivity}, once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // LessonPracticeInjector.
            LessonPracticeInjector injector = ((LessonPracticeInjector) generatedComponent());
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
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock.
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
        // Hands this activity and the superclass factory to DefaultViewModelFactories, which
        // returns the factory actually used.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }}
