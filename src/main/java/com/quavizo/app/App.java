package com.quavizo.app;

import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.quavizo.app.core.BaseApplication;
import com.quavizo.app.core.view.community.user.CommunityUserActivity;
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
        // the IM kit's user pages open the community page of the account's user
        XKitRouter.registerRouter("imkit://contact/userInfo.page", CommunityUserActivity.class);
        XKitRouter.registerRouter("imkit://mine/userInfo.page", CommunityUserActivity.class);
    }

    public static App getInstance() {
        return instance;
    }
}
