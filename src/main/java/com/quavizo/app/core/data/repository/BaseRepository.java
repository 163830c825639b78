package com.quavizo.app.core.data.repository;

import com.google.gson.Gson;
import com.mvvm.http.HttpHelper;
import com.quavizo.app.config.URL;
import com.quavizo.app.network.IApiService;

import java.util.Map;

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
     * The request's parameters as one JSON object.
     */
    protected String createPostData(Map<String, String> map) {
        return new Gson().toJson(map);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
