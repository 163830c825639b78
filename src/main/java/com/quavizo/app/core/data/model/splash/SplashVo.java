package com.quavizo.app.core.data.model.splash;

import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

import lombok.Getter;

/** What the start screen receives: the app's style, whose interstitial entry the home lists show. */
public class SplashVo {

    public static class AppStyleVo {

        @Getter
        public static class DataBean {
            private AppJumpInfoBean interstitial;
        }
    }
}
