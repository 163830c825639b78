// Stand-in for the kit's corekit-im library (not served): a custom message attachment, packed as
// {"type": type, "data": packData()}.
package com.netease.yunxin.kit.corekit.im.custom;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomAttachment {
    private final int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public abstract String getContent();

    @Nullable
    protected abstract JSONObject packData();

    protected abstract void parseData(@Nullable JSONObject data);

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("data", packData());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    public void fromJson(String json) {
        try {
            parseData(new JSONObject(json).optJSONObject("data"));
        } catch (JSONException e) {
            parseData(null);
        }
    }
}
