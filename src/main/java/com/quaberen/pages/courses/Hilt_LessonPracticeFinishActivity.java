/*
 * Base activity for the lesson practice finish screen. Its constructor adds a listener that calls
 * inject once the context exists. On its first run, inject treats the lazily built activity
 * component as a LessonPracticeFinishInjector and calls it. The component manager is created once
 * under a lock with a volatile double check. The default ViewModel factory is wrapped with
 * DefaultViewModelFactories around the superclass factory.
 */
package com.quaberen.pages.courses;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import com.quaberen.pages.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LessonPracticeFinishActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so a thread reading it without the lock never sees a partly constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * A one-way flag, so injection happens at most once per instance.
     */
    private boolean injected = false;

    public Hilt_LessonPracticeFinishActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Delays injection until the activity's context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_LessonPracticeFinishActivity.this.inject();
            }
        });
    }

    /**
     * Injects dependencies into {@code LessonPracticeFinishActivity}, once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // Requires the component to implement LessonPracticeFinishInjector, or the cast throws
            // ClassCastException.
            LessonPracticeFinishInjector injector = ((LessonPracticeFinishInjector) generatedComponent());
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
        // The first null check avoids locking once the manager exists, and the second stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Public and non-final, so a subclass may supply its own manager.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }}
