package com.quavizo.app.core.data.repository.transaction;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.transaction.TradeZeroBuyGoodInfoListVo1;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.data.repository.community.task.TaskRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

/** The account exchange: may the user sell, the accounts the user took, the games to trade. */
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
}
