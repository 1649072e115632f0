/*
 * Builds the object graph that the Hilt runtime reaches through its entry points: the singleton
 * component hands out retained components, each retained component builds activity components, and
 * each activity component builds fragment components. No component holds injected state. Builder
 * arguments are dropped and inject bodies are empty, and the only state is the
 * RetainedLifecycleImpl owned by each retained component. Activity and fragment components get
 * their view-model factory from the same internalFactoryFactory call, made with an empty set.
 */
package com.quaberen;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.quaberen.pages.courses.LessonPracticeFinishInjector;
import com.quaberen.pages.courses.LessonPracticeInjector;
import com.quaberen.pages.courses.SectionInjector;
import com.quaberen.pages.main.MainActivityComponent;
import com.quaberen.pages.main.MusicTheoryFragmentComponent;
import com.quaberen.pages.main.SettingsFragmentComponent;
import com.quaberen.pages.main.ToolsFragmentComponent;
import com.quaberen.pages.main.TrainFragmentComponent;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

import di.ApplicationComponent;
import di.SplashActivityInjector;
import di.TestActivityComponent;
import playerinjector.VideoPlayComponent;
import traininjector.ClefComponent;
import traininjector.CustomItemComponent;
import traininjector.CustomTrainComponent;
import traininjector.TrainComponent;

/**
 * The app's component tree, written by hand in the shape the Hilt runtime asks for: nothing is
 * injected, so every inject method does nothing, and view models come from the default factory.
 */
public final class DaggerNotationApplication_HiltComponents_SingletonC implements GeneratedComponent,
    ApplicationComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

  /**
   * Instances are made only through Builder.build.
   */
  private DaggerNotationApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectApplication() {
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // The set this runtime reads for the fragment context flag is always empty.
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A constructor reference can only stand for a builder interface with a single abstract
    // method, so each call to that method creates a new ActivityRetainedC.
    return ActivityRetainedC::new;
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * The module is accepted so callers can keep the usual builder chain, but it is not stored.
     */
    public Builder applicationContextModule(ApplicationContextModule module) {
      return this;
    }

    public DaggerNotationApplication_HiltComponents_SingletonC build() {
      return new DaggerNotationApplication_HiltComponents_SingletonC();
    }
  }

  static DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
    // A new factory is built on every call, with an empty set and null as its arguments.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), null);
  }

  static final class ActivityRetainedC implements GeneratedComponent, ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Each retained component owns its own lifecycle, which the runtime reads through
     * getActivityRetainedLifecycle.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder; the activity passed in is ignored, and build returns a
      // new ActivityC with no state.
      return new ActivityComponentBuilder() {
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityC();
        }
      };
    }
  }

  /**
   * Implementing every activity-level injector interface lets a cast from ActivityComponent to any
   * of them succeed; each of their methods does nothing.
   */
  static final class ActivityC implements GeneratedComponent, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      SplashActivityInjector, MainActivityComponent, TestActivityComponent, SectionInjector,
      LessonPracticeInjector, LessonPracticeFinishInjector, ClefComponent, CustomItemComponent,
      CustomTrainComponent, TrainComponent, VideoPlayComponent {
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return internalFactoryFactory();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Works like the activity builder: the fragment is ignored and each build returns a new
      // FragmentC.
      return new FragmentComponentBuilder() {
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentC();
        }
      };
    }

    /**
     * Empty bodies: these activities have no fields to inject.
     */
    @Override
    public void injectSplashActivity() {
    }

    @Override
    public void injectActivity() {
    }

    @Override
    public void inject() {
    }

    @Override
    public void injectClefActivity() {
    }

    @Override
    public void injectCustomItemActivity() {
    }

    @Override
    public void injectCustomTrainActivity() {
    }

    @Override
    public void injectTrainActivity() {
    }

    @Override
    public void injectVideoPlayActivity() {
    }
  }

  /**
   * Implements every fragment-level injector interface, so casts to them succeed; injectFragment
   * does nothing.
   */
  static final class FragmentC implements GeneratedComponent, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, MusicTheoryFragmentComponent,
      ToolsFragmentComponent, TrainFragmentComponent, SettingsFragmentComponent {
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return internalFactoryFactory();
    }

    @Override
    public void injectFragment() {
    }
  }
}
