package com.quavizo.app.core.inner;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * Empty defaults mean subclasses need only onSuccess. Failures are silently dropped unless
 * onFailure is overridden. The start hook is also called onBefore, the finish hook onAfter and
 * onComplete.
 */
public abstract class OnBaseCallback<T extends BaseVo> implements OnNetWorkListener<T> {

    @Override
    public void onStart() {
        onBefore();
    }

    @Override
    public void onFinish() {
        onAfter();
        onComplete();
    }

    public void onBefore() {
    }

    public void onAfter() {
    }

    public void onComplete() {
    }

    @Override
    public void onFailure(String msg) {

    }
}
