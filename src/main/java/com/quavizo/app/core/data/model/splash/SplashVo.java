package com.quavizo.app.core.data.model.splash;

import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

import lombok.Getter;

/** What the start screen receives: the app's style (tab-bar and header art, the interstitial entry the home lists show). */
public class SplashVo {

    public static class AppStyleVo {

        @Getter
        public static class DataBean {
            private AppJumpInfoBean interstitial;
            private AppHeaderInfo app_header_info;
            private AppBottomInfo app_bottom_info;
            private ContainerIcon container_icon;
            private GameButtonColor game_button_color;
        }

        @Getter
        public static class AppHeaderInfo {
            private String header_bg;
        }

        /** The bottom tab bar: each tab's icon (default and selected), the centre button, the background. */
        @Getter
        public static class AppBottomInfo {
            private String background;
            private String center_button_icon;
            private String index_button_default_icon;
            private String index_button_selected_icon;
            private String server_button_default_icon;
            private String server_button_selected_icon;
            private String type_button_default_icon;
            private String type_button_selected_icon;
            private String service_button_default_icon;
            private String service_button_selected_icon;
        }

        @Getter
        public static class ContainerIcon {
            private String icon;
        }

        @Getter
        public static class GameButtonColor {
            private String color;
        }
    }
}
