package com.calvitia.sdk.client.hook.service.app;

import com.calvitia.sdk.u406u4c0u4cf.IntentSender;

public class Application extends IntentSender {
    private static int cursor;
    private static int seed = 1;
    public Application(Object obj) {
        super(obj);
    }

    @Override
    protected void onBindMethods() {
        addMethodHook("moveToFront", new ActionBar.Application());
        addMethodHook("getTaskInfo", new ActionBar.GetTaskInfo());
        int i = seed + 15;
        cursor = i % 128;
        int iParity = i % 2;
    }
}
