package com.quavizo.app.core.vm.server;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.server.ServerRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

public class ServerViewModel extends AbsViewModel<ServerRepository> {
    public ServerViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadServerList(Map<String, String> map, String dt, int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadServerList(map, dt, page, pageCount, listener);
        }
    }
}
