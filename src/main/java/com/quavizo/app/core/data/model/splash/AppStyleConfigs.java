package com.quavizo.app.core.data.model.splash;

/** The app style's values held while the app runs: the game-list button's icon and the game buttons' colour. */
public class AppStyleConfigs {
    public static String BUTTON_GAME_LIST_URL;
    public static String BUTTON_GAME_COLOR;
}
