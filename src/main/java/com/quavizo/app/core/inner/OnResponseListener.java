/*
 * Receives a single parsed response of a BaseVo subtype.
 */
package com.quavizo.app.core.inner;

import com.quavizo.app.core.data.model.BaseVo;

public interface OnResponseListener<T extends BaseVo> {
    void onResponse(T data);
}
