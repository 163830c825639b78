package com.quavizo.app.core.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;

/**
 * Base of the screens' view models: holds the repository named by the type argument as mRepository.
 */
public class BaseViewModel<T> extends AbsViewModel<T> {
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
