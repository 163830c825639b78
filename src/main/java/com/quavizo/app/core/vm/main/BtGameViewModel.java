package com.quavizo.app.core.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.main.MainRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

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
}
