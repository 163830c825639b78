/*
 * Lazily builds the one shared ApiService, which owns an RxApiBuilder, on the first getInstance
 * call.
 */
package com.quavizo.app.network;

import com.mvvm.http.HttpHelper;

public class ApiService {
    private static volatile ApiService instance = null;
    RxApiBuilder rxApiBuilder = new RxApiBuilder();

    private ApiService() {

    }

    public static ApiService getInstance() {
        if (null == instance) {
            // The volatile field and this second null check inside the lock stop two racing
            // threads from each building an instance.
            synchronized (HttpHelper.class) {
                if (null == instance) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

}
