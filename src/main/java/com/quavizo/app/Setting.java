package com.quavizo.app;

import com.quavizo.app.core.data.model.chat.ChatTeamNoticeListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings the app holds while it runs. The ids of the "carefree" games (the lists mark them) are
 * one list under the three names the code reads; the accelerate entry is hidden (1) under three names.
 * The team chat last opened, with its recommended activities and notices.
 */
public class Setting {
    public static List<String> CAREFREE_GAME_IDS = new ArrayList<>();
    public static List<String> carefreeGameIds = CAREFREE_GAME_IDS;
    public static List<String> worryFreeGameIds = CAREFREE_GAME_IDS;

    public static int HIDE_ACCELERATE = 0;
    public static int hideAccelerate = 0;
    public static int accelerateHideFlag = 0;

    /** Whether the cloud-game engine is ready (CloudVeGameHangupActivity prepares it once). */
    public static boolean isVeGameEnginePrepared;

    public static String chatTeamId;
    public static Object chatActivityRecommend;
    public static List<ChatTeamNoticeListVo.DataBean> chatTeamNotices;
}
