package com.quavizo.app;

import com.quavizo.app.core.BaseApplication;
import com.quavizo.app.core.ui.receiver.NetStateReceiver;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.litepal.LitePal;

/**
 * The program's Application, declared in the manifest.
 */
public class App extends BaseApplication {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlowManager.init(this);
        NetStateReceiver.registerReceiver4(this);
        LitePal.initialize(this);
    }

    public static App getInstance() {
        return instance;
    }
}
