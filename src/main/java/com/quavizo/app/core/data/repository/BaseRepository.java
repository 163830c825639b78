package com.quavizo.app.core.data.repository;

import com.google.gson.Gson;
import com.mvvm.http.HttpHelper;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.config.URL;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.network.IApiService;
import com.quavizo.app.network.rx.RxSubscriber;

import java.lang.reflect.Type;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the repositories: the main API's service, the form value "data" a request carries, and the
 * requests in flight.
 */
public class BaseRepository {
    protected final IApiService apiService = HttpHelper.getInstance().createService(URL.BASE_URL, IApiService.class);
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The request's parameters as one JSON object, with the signed-in user's uid and token while a user is
     * signed in.
     */
    protected String createPostData(Map<String, String> map) {
        Map<String, String> data = new LinkedHashMap<>(map);
        UserInfoModel user = UserInfoModel.getInstance();
        if (user.isLogined()) {
            data.put("uid", String.valueOf(user.getUserId()));
            data.put("token", user.getUserInfo().getToken());
        }
        return new Gson().toJson(data);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Posts the map (its "api" names the request) and hands the answer, read as the given type, to the
     * callback.
     */
    protected void request(Map<String, String> map, Type type, final OnNetWorkListener callback) {
        request(apiService.requestData(URL.getApiUrl(map), createPostData(map)), map, type, callback);
    }

    /** Hands the answer of the call (one of the service's paths) to the callback, read as the given type. */
    protected void request(Flowable<BaseResponseVo> call, Map<String, String> map, Type type, final OnNetWorkListener callback) {
        addDisposable(call
                .compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        if (callback != null) {
                            callback.onSuccess(gson.fromJson(gson.toJson(baseResponseVo), type));
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                }.addListener(callback)));
    }
}
