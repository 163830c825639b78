package com.quavizo.app.config;

import java.util.Map;

public class URL {
    /**
     * The main API's host; HttpHelper's setting points it at another host.
     */
    public static final String BASE_URL = "https://api.example/";

    /**
     * The address of a request on the main API: App/index with the request's api name in the query.
     */
    public static String getApiUrl(Map<String, String> map) {
        return "index.php/App/index?api=" + map.get("api");
    }
}
