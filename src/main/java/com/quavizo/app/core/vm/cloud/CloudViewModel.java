package com.quavizo.app.core.vm.cloud;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.cloud.CloudRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

public class CloudViewModel extends AbsViewModel<CloudRepository> {
    public CloudViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCourseData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCourseData(listener);
        }
    }

    public void getVeToken(String gid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getVeToken(gid, listener);
        }
    }

    public void startHangup(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.startHangup(params, listener);
        }
    }

    public void stopCloudGame(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.stopCloudGame(params, listener);
        }
    }

    public void submitFeedback(String content, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.submitFeedback(content, listener);
        }
    }
}
