package com.quavizo.app.core.data.repository.server;

import com.google.gson.Gson;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.config.URL;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.ServerListVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.network.rx.RxSubscriber;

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
        addDisposable(apiService.requestData(URL.getApiUrl(map), createPostData(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        if (callback != null) {
                            callback.onSuccess(gson.fromJson(gson.toJson(baseResponseVo), ServerListVo.class));
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                }.addListener(callback)));
    }
}
