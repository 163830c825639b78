/*
 * Lets a caller supply an int height, computed from a non-null Context.
 */
package com.fennono.easyfloat.interfaces;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * 获取指定区域高度的接口方法
 */
public interface OnDisplayHeight {
    int getDisplayHeight(@NotNull Context context);
}
