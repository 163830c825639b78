package com.quavizo.app.core.vm.recycle;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.recycle.RecycleRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

public class RecycleViewModel extends AbsViewModel<RecycleRepository> {
    public RecycleViewModel(@NonNull Application application) {
        super(application);
    }

    public void getRecycleList(boolean recoverable, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getRecycleList(recoverable, listener);
        }
    }

    public void getRecycleCards(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getRecycleCards(id, listener);
        }
    }

    public void recycle(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.recycle(id, listener);
        }
    }

    public void getRecordList(int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getRecordList(page, pageCount, listener);
        }
    }

    public void ransom(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.ransom(id, listener);
        }
    }
}
