package com.quavizo.app.core.vm.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.user.VipMemberRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

public class VipMemberViewModel extends AbsViewModel<VipMemberRepository> {
    public VipMemberViewModel(@NonNull Application application) {
        super(application);
    }

    public void getProvinceCardInfo(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getProvinceCardInfo(listener);
        }
    }

    public void getProvinceCardRecord(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getProvinceCardRecord(listener);
        }
    }

    public void getProvinceCardRecordChange(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getProvinceCardRecordChange(listener);
        }
    }
}
