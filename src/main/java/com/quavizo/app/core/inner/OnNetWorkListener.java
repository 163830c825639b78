/*
 * Callbacks for a network request: start, success with typed data, failure message, finish.
 */
package com.quavizo.app.core.inner;

import com.quavizo.app.core.data.model.BaseVo;

public interface OnNetWorkListener<T extends BaseVo> {
    void onSuccess(T data);

    void onStart();

    void onFinish();

    void onFailure(String msg);
}
