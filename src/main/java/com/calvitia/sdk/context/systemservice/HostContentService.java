package com.calvitia.sdk.context.systemservice;

import android.content.IContentService;
import android.os.IBinder;

/**
 * Wraps the host IContentService.
 */
public class HostContentService extends HostSystemService<IContentService> {
    private static HostContentService instance;

    protected HostContentService() {
        super("content");
    }

    static void createInstance() {
        instance = new HostContentService();
    }

    public static HostContentService getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    @Override
    public IContentService asInterface(IBinder binder) {
        return IContentService.Stub.asInterface(binder);
    }
}
