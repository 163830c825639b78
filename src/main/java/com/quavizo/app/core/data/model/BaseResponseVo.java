package com.quavizo.app.core.data.model;

import com.google.gson.JsonElement;

/**
 * The body type of every request: the envelope with its data kept as parsed JSON, so that the repositories'
 * Gson round trip into the wanted Vo sees every field and number exactly as the server sent it.
 */
public class BaseResponseVo extends BaseVo {
    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
