package com.quavizo.app.core.vm.community.task;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.data.repository.community.task.TaskRepository;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.model.UserInfoModel;

public class TaskViewModel extends AbsViewModel<TaskRepository> {
    public TaskViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSignData(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getSignData(listener);
        }
    }

    public void userSign(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.userSign(listener);
        }
    }

    /** Fetches the signed-in user's community card again, after a sign-in changed it. */
    public void refreshUserData() {
        if (mRepository != null && UserInfoModel.getInstance().isLogined()) {
            mRepository.getUserCenterInfo(new OnBaseCallback<NewUserCenterVo>() {
                @Override
                public void onSuccess(NewUserCenterVo vo) {
                    if (vo != null && vo.isStateOK()) {
                        UserInfoModel.getInstance().setUserCenterData(vo.getData());
                    }
                }
            });
        }
    }
}
