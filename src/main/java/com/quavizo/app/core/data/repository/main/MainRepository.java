package com.quavizo.app.core.data.repository.main;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameAppointmentListVo;
import com.quavizo.app.core.data.model.game.GameHallJxHomeVo;
import com.quavizo.app.core.data.model.game.coupon.GameCouponsListVo;
import com.quavizo.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.quavizo.app.core.data.model.game.GameAppointmentOpVo;
import com.quavizo.app.core.data.model.game.GameCollectionVo;
import com.quavizo.app.core.data.model.chat.ChatUserVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.data.model.game.new0809.MainHeJiDataVo;
import com.quavizo.app.core.data.model.mainpage.MainGameRecommendVo;
import com.quavizo.app.core.data.model.tryplay.TryGameListVo;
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

    /** The recommend page's blocks (MainGameRecommendFragment). */
    public void getMainRecommendData(OnNetWorkListener listener) {
        request(params("main_recommend", null), MainGameRecommendVo.class, listener);
    }

    /** A collection page ("合辑") by its params (container_id). */
    public void getHeJiData(Map<String, String> params, OnNetWorkListener listener) {
        request(params("main_heji", params), MainHeJiDataVo.class, listener);
    }

    /** A page of games matching the params (game_type, genre_id, list_type, page, pagecount ...). */
    public void getGameList(Map<String, String> params, OnNetWorkListener listener) {
        request(params("game_list", params), GameListVo.class, listener);
    }

    /** The game hall's picks ("精选"): recommended games and collections. */
    public void getGameHallData(Map<String, String> params, OnNetWorkListener listener) {
        request(params("game_hall", params), GameHallJxHomeVo.class, listener);
    }

    /** The genres of a game type. */
    public void getGameGenreList(int gameType, OnNetWorkListener listener) {
        Map<String, String> map = params("game_genre_list", null);
        map.put("game_type", String.valueOf(gameType));
        request(map, GameNavigationListVo.class, listener);
    }

    /** The new games with their coupons and the user's draws. */
    public void getNewGameCouponList(OnNetWorkListener listener) {
        request(params("new_game_coupons", null), GameCouponsListVo.class, listener);
    }

    /** Draws a new game's coupon for the user. */
    public void drawCoupon(int couponId, int gameId, OnNetWorkListener listener) {
        Map<String, String> map = params("new_game_draw_coupon", null);
        map.put("coupon_id", String.valueOf(couponId));
        map.put("gameid", String.valueOf(gameId));
        request(map, BaseVo.class, listener);
    }

    /** The try-play trials with the points each gives. */
    public void getTryGameList(OnNetWorkListener listener) {
        request(params("try_game_list", null), TryGameListVo.class, listener);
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

    /** The app user behind an IM account (the kit's user-info route gives the account). */
    public void getChatUserInfo(String accountId, OnNetWorkListener listener) {
        Map<String, String> map = params("chat_user", null);
        map.put("account", accountId);
        request(map, ChatUserVo.class, listener);
    }

    static Map<String, String> params(String api, Map<String, String> params) {
        Map<String, String> map = params == null ? new TreeMap<>() : new TreeMap<>(params);
        map.put("api", api);
        return map;
    }
}
