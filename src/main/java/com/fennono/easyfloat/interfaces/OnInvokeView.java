/*
 * Single-method callback that is handed a View to act on.
 */
package com.fennono.easyfloat.interfaces;

import android.view.View;

/**
 * 调用布局调用的接口方法
 */
public interface OnInvokeView {
    void invoke(View view);
}
