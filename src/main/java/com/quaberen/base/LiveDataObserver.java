package com.quaberen.base;

import androidx.lifecycle.Observer;

/**
 *  LiveData 接口回调形式的观察者
 */
public abstract class LiveDataObserver<T> implements Observer<T> {
}
