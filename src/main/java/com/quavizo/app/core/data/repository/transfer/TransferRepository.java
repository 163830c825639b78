package com.quavizo.app.core.data.repository.transfer;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.transfer.TransferGameItemVo;
import com.quavizo.app.core.data.model.transfer.TransferRecordListVo;
import com.quavizo.app.core.data.model.transfer.TransferRecordVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

/** Transfers: the rewards one can apply for, applying, the points records and one application. */
public class TransferRepository extends UserRepository {

    public void getTransferRewardList(int gameid, OnNetWorkListener callback) {
        Map<String, String> map = api("transfer_reward_list");
        map.put("gameid", String.valueOf(gameid));
        request(map, TransferGameItemVo.class, callback);
    }

    public void applyTransfer(int rewardId, OnNetWorkListener callback) {
        Map<String, String> map = api("transfer_apply");
        map.put("id", String.valueOf(rewardId));
        request(map, BaseVo.class, callback);
    }

    public void getTransferRecordList(int page, int pageCount, OnNetWorkListener callback) {
        Map<String, String> map = api("transfer_record_list");
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, TransferRecordListVo.class, callback);
    }

    public void getTransferRecord(String indexId, OnNetWorkListener callback) {
        Map<String, String> map = api("transfer_record");
        map.put("index_id", indexId);
        request(map, TransferRecordVo.class, callback);
    }
}
