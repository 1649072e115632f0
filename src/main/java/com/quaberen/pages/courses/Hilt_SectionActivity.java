package com.quaberen.pages.courses;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import component.ComponentManagerHolder;
import com.quaberen.pages.BaseActivity;
import viewmodel.ViewModelFactoryHelper;

/**
 * Base for SectionActivity that injects on first context availability and keeps a single lazily
 * built component manager.
 */
public abstract class Hilt_SectionActivity extends BaseActivity implements ComponentManagerHolder {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_SectionActivity() {
        // Wiring the listener here ties injection to when a context first exists.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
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
        // The flag is set before the component is fetched, so repeat calls are no-ops even if the
        // first one throws.
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements SectionInjector.
            SectionInjector injector = ((SectionInjector) generatedComponent());
            SectionActivity sectionActivity = (SectionActivity) this;
            injector.inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public ComponentManagerHolder componentManager() {
        return componentManagerInternal();
    }

    /**
     * The volatile field plus the re-check under the lock give exactly one manager per instance
     * without locking on every call.
     */
    public final dagger.hilt.android.internal.managers.a_2 componentManagerInternal() {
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
     * Runs at most once, under componentManagerLock.
     */
    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }}
