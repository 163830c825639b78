package com.quavizo.app.core.vm.user;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

public class UserViewModel extends AbsViewModel<UserRepository> {
    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCurrencyList(int type, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCurrencyList(type, listener);
        }
    }

    public void loadGrowthValueList(int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.loadGrowthValueList(page, pageCount, listener);
        }
    }

    public void getSuperDayRewardList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getSuperDayRewardList(listener);
        }
    }

    public void saveCertification(String realName, String idCard, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.saveCertification(realName, idCard, listener);
        }
    }

    public void getSuperUserInfo(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getSuperUserInfo(listener);
        }
    }

    public void getCoupon(int couponId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCoupon(couponId, listener);
        }
    }
}
