package com.calvitia.sdk.server.virtualservice.content;

/**
 * The content service as registered on releases up to 8.1; the calls are the same.
 */
public class LiteContentServiceOreo extends VirtualContentService {
    private static LiteContentServiceOreo sInstance;

    public static LiteContentServiceOreo getDefault() {
        synchronized (LiteContentServiceOreo.class) {
            if (sInstance == null) {
                sInstance = new LiteContentServiceOreo();
            }
        }
        return sInstance;
    }
}
