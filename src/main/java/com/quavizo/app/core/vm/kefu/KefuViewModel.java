package com.quavizo.app.core.vm.kefu;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.kefu.KefuRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

public class KefuViewModel extends AbsViewModel<KefuRepository> {
    public KefuViewModel(@NonNull Application application) {
        super(application);
    }

    public void getKefuInfo(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getKefuInfo(listener);
        }
    }

    public void getQuestionList(int id, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getQuestionList(id, listener);
        }
    }

    public void submitFeedback(String content, String contact, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.submitFeedback(content, contact, listener);
        }
    }
}
