package com.quavizo.app.core.data.repository.main;

import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;
import java.util.TreeMap;

/**
 * The home tab's requests to the main API: the recommend page, the game lists, collections, rankings
 * and the new games with their reservations.
 */
public class MainRepository extends BaseRepository {

    /** The recommend page's modules. */
    public void getTjHomePageData(OnNetWorkListener listener) {
        request(params("main_tuijian", null), MainCommonDataVo.class, listener);
    }

    /** A page of games matching the params (game_type, genre_id, list_type, page, pagecount ...). */
    public void getGameList(Map<String, String> params, OnNetWorkListener listener) {
        request(params("game_list", params), GameListVo.class, listener);
    }

    static Map<String, String> params(String api, Map<String, String> params) {
        Map<String, String> map = params == null ? new TreeMap<>() : new TreeMap<>(params);
        map.put("api", api);
        return map;
    }
}
