/*
 * Fetches game ranking and search-page data through the inherited apiService and passes typed
 * models to an OnNetWorkListener. Each method signs its map with createPostData and picks the
 * request URL with URL.getApiUrl(map), so the map's contents decide both the signature and the
 * address. The generic BaseResponseVo is converted to the target model by a Gson round trip, and
 * the result goes to the callback only when the callback is non-null.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.config.URL;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.new0809.MainGameRankDataVo;
import com.quavizo.app.core.data.model.game.search.GameSearchDataVo;
import com.quavizo.app.core.data.repository.classification.ClassificationRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.network.rx.RxSubscriber;

import java.util.Map;
import java.util.TreeMap;

public class SearchGameRepository extends ClassificationRepository {


    /**
     * Adds no keys, so the caller's map must already hold everything URL.getApiUrl and the
     * signature need, including api.
     */
    public void requestGameRank(Map<String, String> map, final OnNetWorkListener
            callback) {

        String sign = createPostData(map);
        addDisposable(apiService.requestData(URL.getApiUrl(map), sign)
                .compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The reply is read as MainGameRankDataVo; fields absent from the reply stay at
                // their Java defaults.
                MainGameRankDataVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<MainGameRankDataVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    //获取搜索 历史 热点数据
    public void getGameSearchData(final OnNetWorkListener
                                          callback) {

        Map<String, String> map = new TreeMap<>();
        // Fixed request with no caller input: api is game_s_best.
        map.put("api", "game_s_best");
        // client_type is sent as the string "1".
        map.put("client_type",String.valueOf(1));


        String sign = createPostData(map);

        addDisposable(apiService.requestData(URL.getApiUrl(map), sign)
                .compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override

            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The reply is read as GameSearchDataVo through the same JSON round trip as the
                // rank request.
                GameSearchDataVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<GameSearchDataVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }
}
