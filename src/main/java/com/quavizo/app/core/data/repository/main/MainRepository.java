package com.quavizo.app.core.data.repository.main;

import com.quavizo.app.core.data.model.game.GameAppointmentListVo;
import com.quavizo.app.core.data.model.game.GameAppointmentOpVo;
import com.quavizo.app.core.data.model.game.GameCollectionVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.data.model.game.new0809.MainHeJiDataVo;
import com.quavizo.app.core.data.model.new_game.NewGameAppointmentListVo;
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

    /** A collection page ("合辑") by its params (container_id). */
    public void getHeJiData(Map<String, String> params, OnNetWorkListener listener) {
        request(params("main_heji", params), MainHeJiDataVo.class, listener);
    }

    /** A page of games matching the params (game_type, genre_id, list_type, page, pagecount ...). */
    public void getGameList(Map<String, String> params, OnNetWorkListener listener) {
        request(params("game_list", params), GameListVo.class, listener);
    }

    /** A ranking (type 1 BT, 2 discount, 3 H5), best first, one page. */
    public void getGameRankingList(int type, int page, int pageCount, OnNetWorkListener listener) {
        Map<String, String> map = params("game_ranking", null);
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, GameListVo.class, listener);
    }

    /** The week's new games, at most ten. */
    public void getNewGameTopList(OnNetWorkListener listener) {
        request(params("new_game_top", null), GameListVo.class, listener);
    }

    /** A game collection with its games. */
    public void getGameCollection(int containerId, OnNetWorkListener listener) {
        Map<String, String> map = params("game_collection", null);
        map.put("container_id", String.valueOf(containerId));
        request(map, GameCollectionVo.class, listener);
    }

    /** A page of the upcoming games with the user's reservations. */
    public void getGameAppointmentList(int page, int pageCount, OnNetWorkListener listener) {
        Map<String, String> map = params("game_appointment_list", null);
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, GameAppointmentListVo.class, listener);
    }

    /** All upcoming games with the user's reservations. */
    public void getNewGameAppointmentGameList(OnNetWorkListener listener) {
        request(params("game_appointment_list", null), NewGameAppointmentListVo.class, listener);
    }

    /** Reserves the game, or cancels its reservation; the answer's op tells which. */
    public void gameAppointment(int gameid, OnNetWorkListener listener) {
        Map<String, String> map = params("game_appointment", null);
        map.put("gameid", String.valueOf(gameid));
        request(map, GameAppointmentOpVo.class, listener);
    }

    static Map<String, String> params(String api, Map<String, String> params) {
        Map<String, String> map = params == null ? new TreeMap<>() : new TreeMap<>(params);
        map.put("api", api);
        return map;
    }
}
