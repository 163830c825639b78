package com.quavizo.app.core.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.main.MainRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

/** The home recommend page's data (MainGameRecommendFragment). */
public class MainViewModel extends BaseViewModel<MainRepository> {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public void getMainRecommendData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getMainRecommendData(listener);
        }
    }

    public void getChatUserInfo(String accountId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getChatUserInfo(accountId, listener);
        }
    }
}
