package com.quavizo.app.core.vm.transfer;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.core.data.repository.transfer.TransferRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

public class TransferViewModel extends AbsViewModel<TransferRepository> {
    public TransferViewModel(@NonNull Application application) {
        super(application);
    }

    public void getTransferRewardList(int gameid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getTransferRewardList(gameid, listener);
        }
    }

    public void applyTransfer(int rewardId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.applyTransfer(rewardId, listener);
        }
    }

    public void getTransferRecordList(int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getTransferRecordList(page, pageCount, listener);
        }
    }

    public void getTransferRecord(String indexId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getTransferRecord(indexId, listener);
        }
    }
}
