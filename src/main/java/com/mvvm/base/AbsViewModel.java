package com.mvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The view-model base: holds the repository named by the subclass's type argument, created once with
 * its no-argument constructor. Subclasses read it as {@code mRepository} or {@code repository}.
 */
public class AbsViewModel<R> extends AndroidViewModel {

    protected R mRepository;
    protected R repository;

    public AbsViewModel(@NonNull Application application) {
        super(application);
        mRepository = repository = createRepository();
    }

    @SuppressWarnings("unchecked")
    private R createRepository() {
        for (Class<?> c = getClass(); c != AbsViewModel.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    try {
                        return (R) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
