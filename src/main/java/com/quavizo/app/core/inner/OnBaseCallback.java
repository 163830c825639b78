package com.quavizo.app.core.inner;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * Empty defaults mean subclasses need only onSuccess. Failures are silently dropped unless
 * onFailure is overridden.
 */
public abstract class OnBaseCallback<T extends BaseVo> implements OnNetWorkListener<T> {

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(String msg) {

    }
}
