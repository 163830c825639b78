/*
 * Requests one page of gift cards through the repository from AbsViewModel, passing page and
 * pageSize unchanged. If repository is null nothing is sent and the listener is never called.
 */
package com.quavizo.app.core.vm.user.welfare;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.user.welfare.MyGiftCardRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

public class MyGiftCardViewModel extends AbsViewModel<MyGiftCardRepository> {

    public MyGiftCardViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadGiftCards(int page, int pageSize, OnNetWorkListener onNetWorkListener) {
        if(repository != null) {
            repository.loadGiftCards(page,pageSize,onNetWorkListener);
        }
    }
}
