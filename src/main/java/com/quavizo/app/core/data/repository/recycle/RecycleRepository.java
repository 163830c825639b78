package com.quavizo.app.core.data.repository.recycle;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.recycle.XhGameNewRecycleListVo;
import com.quavizo.app.core.data.model.recycle.XhRecycleCardListVo;
import com.quavizo.app.core.data.model.recycle.XhRecycleRecordListVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

/** Recycling alt accounts: those that can or can't be, the vouchers one gives, recycling, records, buying back. */
public class RecycleRepository extends UserRepository {

    public void getRecycleList(boolean recoverable, OnNetWorkListener callback) {
        Map<String, String> map = api(recoverable ? "xh_recycle_list" : "xh_unrecoverable_list");
        request(map, XhGameNewRecycleListVo.class, callback);
    }

    public void getRecycleCards(int id, OnNetWorkListener callback) {
        Map<String, String> map = api("xh_recycle_cards");
        map.put("id", String.valueOf(id));
        request(map, XhRecycleCardListVo.class, callback);
    }

    public void recycle(int id, OnNetWorkListener callback) {
        Map<String, String> map = api("xh_recycle");
        map.put("id", String.valueOf(id));
        request(map, BaseVo.class, callback);
    }

    public void getRecordList(int page, int pageCount, OnNetWorkListener callback) {
        Map<String, String> map = api("xh_recycle_record_list");
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, XhRecycleRecordListVo.class, callback);
    }

    public void ransom(int id, OnNetWorkListener callback) {
        Map<String, String> map = api("xh_ransom");
        map.put("id", String.valueOf(id));
        request(map, BaseVo.class, callback);
    }
}
