package com.quavizo.app.core.data.repository.transaction;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.transaction.TradeGoodDetailVo;
import com.quavizo.app.core.data.model.transaction.TradeGoodListVo;
import com.quavizo.app.core.data.model.transaction.TradePayInfoVo;
import com.quavizo.app.core.data.model.transaction.TradeZeroBuyGoodInfoListVo1;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.data.repository.community.task.TaskRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The account exchange: may the user sell, the accounts the user took, the games to trade (main API), and
 * the exchange's own paths (/trade/*): goods on sale, the user's records, putting up, editing, delisting,
 * deleting, changing the price, buying and cancelling a purchase.
 */
public class TransactionRepository extends BaseRepository {

    public void checkTransaction(OnNetWorkListener callback) {
        request(TaskRepository.userMap("trade_check"), BaseVo.class, callback);
    }

    public void getTradeZeroBuyGoodList(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = TaskRepository.userMap("trade_zero_buy_list");
        map.putAll(params);
        request(map, TradeZeroBuyGoodInfoListVo1.class, callback);
    }

    public void searchGame(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = TaskRepository.userMap("trade_search_game");
        map.putAll(params);
        request(map, GameListVo.class, callback);
    }

    /** The signed-in user's fields for a /trade/ path, with the given ones. */
    private static Map<String, String> tradeMap(Map<String, String> params) {
        Map<String, String> map = TaskRepository.userMap("trade");
        map.remove("api");
        map.putAll(params);
        return map;
    }

    public void searchGoods(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = tradeMap(params);
        request(apiService.searchGoods(createPostData(map)), map, TradeGoodListVo.class, callback);
    }

    public void listGoods(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = tradeMap(params);
        request(apiService.listGoods(createPostData(map)), map, TradeGoodListVo.class, callback);
    }

    public void goodsInfo(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = tradeMap(params);
        request(apiService.goodsInfo(createPostData(map)), map, TradeGoodDetailVo.class, callback);
    }

    /** Puts an account up for sale, or edits one when params hold its gid; no pictures are sent. */
    public void saveGoods(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = tradeMap(params);
        RequestBody data = RequestBody.create(createPostData(map), MediaType.parse("text/plain"));
        request(map.containsKey("gid") ? apiService.editGoods(data, new ArrayList<>()) : apiService.addGoods(data, new ArrayList<>()),
                map, BaseVo.class, callback);
    }

    public void takeDownGoods(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = tradeMap(params);
        request(apiService.takeDownGoods(createPostData(map)), map, BaseVo.class, callback);
    }

    public void deleteGoods(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = tradeMap(params);
        request(apiService.deleteGoods(createPostData(map)), map, BaseVo.class, callback);
    }

    public void cancelPurchase(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = tradeMap(params);
        request(apiService.cancelPurchase(createPostData(map)), map, BaseVo.class, callback);
    }

    public void adjustPrice(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = tradeMap(params);
        request(apiService.adjustPrice(createPostData(map)), map, BaseVo.class, callback);
    }

    public void purchaseGoods(Map<String, String> params, OnNetWorkListener callback) {
        Map<String, String> map = tradeMap(params);
        request(apiService.purchaseGoods(createPostData(map)), map, TradePayInfoVo.class, callback);
    }
}
