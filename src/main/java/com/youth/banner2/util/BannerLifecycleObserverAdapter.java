/*
 * Forwards Android lifecycle start, stop and destroy events to a banner observer. The lifecycle
 * calls each annotated method, which logs the event name and then hands the stored owner to the
 * matching observer callback.
 */
package com.youth.banner2.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 将生命周期事件转发给轮播观察者
 */
public class BannerLifecycleObserverAdapter implements LifecycleObserver {

    /**
     * 生命周期拥有者
     */
    private final LifecycleOwner lifecycleOwner;

    /**
     * 观察者
     */
    private final BannerLifecycleObserver observer;

    /**
     * Neither argument is checked, so a null observer only fails when the first lifecycle event
     * arrives.
     */
    public BannerLifecycleObserverAdapter(LifecycleOwner lifecycleOwner, BannerLifecycleObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.logInfo("onDestroy");
        observer.onDestroy(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        LogUtils.logInfo("onStart");
        observer.onStart(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        LogUtils.logInfo("onStop");
        observer.onStop(lifecycleOwner);
    }


}
