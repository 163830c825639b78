package com.quavizo.app.core.view.cloud_vegame;

import org.litepal.crud.LitePalSupport;

/** A pay message the cloud game sent, kept so that its pay page opens once. */
public class CloudPayMessage extends LitePalSupport {

    private String payload;

    public CloudPayMessage(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
