package com.quavizo.app.core.data.repository.activity;

import com.quavizo.app.core.data.model.activity.ActivityInfoListVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;
import java.util.TreeMap;

/**
 * Activities (list types 1 and 3) and announcements (type 2).
 */
public class ActivityRepository extends BaseRepository {

    private void send(String api, int type, int page, int pageCount, OnNetWorkListener listener) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", api);
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, ActivityInfoListVo.class, listener);
    }

    public void loadActivityList(int type, int page, int pageCount, OnNetWorkListener listener) {
        send("activity_list", type, page, pageCount, listener);
    }

    public void loadActivityDetail(int type, int page, int pageCount, OnNetWorkListener listener) {
        send("announcement_list", type, page, pageCount, listener);
    }
}
