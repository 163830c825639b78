package com.quavizo.app.core.vm.transaction;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.transaction.TransactionRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

public class TransactionViewModel extends AbsViewModel<TransactionRepository> {
    public TransactionViewModel(@NonNull Application application) {
        super(application);
    }

    public void checkTransaction(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.checkTransaction(listener);
        }
    }

    public void getTradeZeroBuyGoodList(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getTradeZeroBuyGoodList(params, listener);
        }
    }

    public void searchGame(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.searchGame(params, listener);
        }
    }
}
