package com.quavizo.app.core.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.main.MainRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

import java.util.Map;

/** The home pages' data: the recommend page and the game collections. */
public class BtGameViewModel extends BaseViewModel<MainRepository> {
    public BtGameViewModel(@NonNull Application application) {
        super(application);
    }

    public void getTjHomePageData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getTjHomePageData(listener);
        }
    }

    public void loadHeJiData(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getHeJiData(params, listener);
        }
    }

    public void getGameCollectionData(Map<String, String> params, OnNetWorkListener listener) {
        loadHeJiData(params, listener);
    }
}
