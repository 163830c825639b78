package com.quavizo.app.config;

/**
 * Page keys the screens hand to the base fragment (cache, state and bar keys).
 */
public class Constants {
    public static final String SERVER_LIST_PARAMS = "server_list_params";
    public static final String PAGE_TAG_GAME_COLLECTION = "page_tag_game_collection";
    public static final String MAIN_GAME_LIST_KEY = "main_game_list_key";
    public static final String PAGE_KEY_ACTIVITY_LIST = "page_key_activity_list";
    public static final String PAGE_TASK_SIGN_IN = "page_task_sign_in";
    public static final String COMMUNITY_USER_BAR_CONFIG = "community_user_bar_config";
    public static final String CURRENCY_PAGE_TAG = "currency_page_tag";
    public static final String EVENT_KEY_TRANSFER_RECORD = "event_key_transfer_record";
    public static final String EVENT_KEY_GAME_ACTIVITY = "event_key_game_activity";
    public static final String FORUM_PAGE_TAG = "forum_page_tag";
    public static final String PAGE_MY_REPORT = "page_my_report";
    public static final String EVENT_KEY_TRANSFER_RECORD_LIST = "event_key_transfer_record_list";
}
