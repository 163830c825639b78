/*
 * Holds a title and body for a custom attachment of type code 102; packData writes both into JSON,
 * parseData reads them back, and getContent prefers a non-empty title over the body.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

public class RichTextAttachment extends CustomAttachment {
    public String title;
    public String body;

    public RichTextAttachment() {
        super(102);
    }

    @Nullable
    @Override
    public String getContent() {
        // A null or empty title falls through to body, which may itself be null.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return body;
    }

    @Override
    @Nullable
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("title", title);
            data.put("body", body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void parseData(@Nullable JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            // Absent keys default to empty strings, so parsed fields are never null.
            title = data.optString("title", "");
            body = data.optString("body", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
