/*
 * Forwards activity list and detail requests to the repository inherited from AbsViewModel,
 * keeping the arguments as received. Results come back only through the OnNetWorkListener passed
 * in.
 */
package com.quavizo.app.core.vm.activity;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.activity.ActivityRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

public class ActivityViewModel extends AbsViewModel<ActivityRepository> {
    public ActivityViewModel(@NonNull Application application) {
        super(application);
    }

    // 活动相关方法
    public void loadActivityList(int page, int limit, int type, OnNetWorkListener listener) {
        // With no repository the call is dropped and the listener never fires, so callers must not
        // wait on it.
        if (mRepository != null) {
            mRepository.loadActivityList(page, limit, type, listener);
        }
    }

    public void loadActivityDetail(int id, int page, int limit, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadActivityDetail(id, page, limit, listener);
        }
    }
}
