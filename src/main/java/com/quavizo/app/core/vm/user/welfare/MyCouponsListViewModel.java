/*
 * Forwards coupon requests from the UI layer to the repository that AbsViewModel supplies: lookup
 * by coupon code, paged listing and record statistics. Each method skips the call when repository
 * is null, and in that case the listener is never called back.
 */
package com.quavizo.app.core.vm.user.welfare;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.user.welfare.MyCouponsListRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

public class MyCouponsListViewModel extends AbsViewModel<MyCouponsListRepository> {
    public MyCouponsListViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCouponsByCode(String couponCode, final OnNetWorkListener onNetWorkListener) {
        if(repository != null) {
            repository.loadCouponsByCode(couponCode,onNetWorkListener);
        }
    }

    /**
     * is_usable, page and type are passed through unchanged, so any checking or meaning of them is
     * left to the repository.
     */
    public void loadCouponsPage(int is_usable,int page, String type, OnNetWorkListener onNetWorkListener) {
        if(repository != null) {
            repository.loadCouponsPage(is_usable,page,type,onNetWorkListener);
        }
    }

    public void getCouponRecordStat(OnNetWorkListener onNetWorkListener) {
        if(repository != null) {
            repository.getCouponRecordStat(onNetWorkListener);
        }
    }
}
