package com.quavizo.app.core.data.repository.server;

import com.quavizo.app.core.data.model.game.ServerListVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

/**
 * The server-open lists.
 */
public class ServerRepository extends BaseRepository {

    public void loadServerList(Map<String, String> map, String dt, int page, int pageCount, final OnNetWorkListener callback) {
        map.put("api", "kaifu_list");
        map.put("dt", dt);
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, ServerListVo.class, callback);
    }
}
