package com.quavizo.app.network.rx;

import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of one request. The request's own onSuccess/onFailure come first; the listener added with
 * addListener is told when the request starts, when it fails and when it is over. A response whose state is
 * not "ok" is a success here: the callers check isStateOK() themselves.
 */
public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {
    private final Map<String, String> params;
    private OnNetWorkListener listener;

    public RxSubscriber(Map<String, String> params) {
        this.params = params;
    }

    public RxSubscriber<T> addListener(OnNetWorkListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected final void onStart() {
        onPrepare();
        super.onStart();
    }

    protected void onPrepare() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String error = "request " + params.get("api") + " failed: " + e.getMessage();
        onFailure(error);
        if (listener != null) {
            listener.onFailure(error);
            listener.onFinish();
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String error);
}
