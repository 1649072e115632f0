/*
 * Abstract activity base that injects VideoPlayActivity's dependencies once, when the activity's
 * context first becomes available. Its constructor registers a listener that calls inject().
 * inject() takes the component from generatedComponent(), served by a lazily created
 * ActivityComponentManager wrapping this activity, casts it to VideoPlayComponent and runs its
 * injection. ViewModels created through the default factory pass through Hilt's activity factory,
 * which wraps the superclass factory.
 */
package com.quaberen.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.quaberen.pages.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import playerinjector.VideoPlayComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
* Hilt 生成的基类，在上下文可用时为 VideoPlayActivity 注入依赖。
*/
public abstract class Hilt_VideoPlayActivity extends BaseActivity implements GeneratedComponentManagerHolder {
// 延迟创建的组件管理器，通过它获得组件注入器
private volatile ActivityComponentManager componentManager;
// 创建 componentManager 时使用的锁
private final Object componentManagerLock = new Object();
// 子类是否已注入
private boolean injected = false;

public Hilt_VideoPlayActivity() {
super();
// Registering while constructing makes injection follow the context-available event without
// subclass involvement.
_initHiltInternal();
}

/**
* 注册上下文可用监听，在上下文可用时执行注入
*/
private void _initHiltInternal()   {
addOnContextAvailableListener(new OnContextAvailableListener() {
@Override
public final void onContextAvailable(Context context) {
inject();
}
});
}

// 返回组件管理器
public GeneratedComponentManager<?> componentManager() {
return lazyComponentManager();
}

// 如果 componentManager 为空，则对其加锁，再初始化，
// 保证枷锁后 componentManager 仍为空才初始化，否则照原样返回
public final ActivityComponentManager lazyComponentManager() {
// No lock is taken once the manager exists; volatile makes a manager assigned on another thread
// visible.
if (componentManager == null) {
synchronized (componentManagerLock) {
// Checked again inside the lock so two racing threads cannot each build a manager.
if (componentManager == null) {
componentManager = createComponentManager();
}
}
}
return componentManager;
}

// 创建 ActivityComponentManager
public ActivityComponentManager createComponentManager() {
return new ActivityComponentManager(this);
}

// 返回组件管理器生成的组件
@Override
public final Object generatedComponent() {
return lazyComponentManager().generatedComponent();
}

/**
* 包装默认的 ViewModelProvider.Factory
*
* @return 返回 lifecycle 框架下的 ViewModelProvider.Factory
*/
@Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
}

/**
* 为子类注入依赖，只执行一次
*/
public void inject() {
if (!injected) {
// Setting the flag first makes later calls no-ops; if injection throws, it will not run again.
injected = true;
VideoPlayComponent component = (VideoPlayComponent) generatedComponent();
component.injectVideoPlayActivity();
}
}
}
