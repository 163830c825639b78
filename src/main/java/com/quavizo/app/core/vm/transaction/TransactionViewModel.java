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
    public void searchGoods(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.searchGoods(params, listener);
        }
    }

    public void listGoods(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.listGoods(params, listener);
        }
    }

    public void goodsInfo(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.goodsInfo(params, listener);
        }
    }

    public void saveGoods(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.saveGoods(params, listener);
        }
    }

    public void takeDownGoods(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.takeDownGoods(params, listener);
        }
    }

    public void deleteGoods(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.deleteGoods(params, listener);
        }
    }

    public void cancelPurchase(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.cancelPurchase(params, listener);
        }
    }

    public void adjustPrice(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.adjustPrice(params, listener);
        }
    }

    public void purchaseGoods(Map<String, String> params, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.purchaseGoods(params, listener);
        }
    }
}
