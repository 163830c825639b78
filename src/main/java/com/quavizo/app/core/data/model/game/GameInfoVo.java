package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.community.qa.QuestionInfoVo;
import com.quavizo.app.core.data.model.game.detail.GameActivityVo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One game as the lists and the detail page show it. game_type: 1 BT, 2 discount, 3 H5, 4 single.
 */
@Getter
@Setter
public class GameInfoVo {
    private int gameid;
    private int game_type;
    private String gamename;
    private String otherGameName;
    private String gameicon;
    private String bg_pic;
    private String genre_str;
    private String game_summary;
    private String client_package_name;
    private String jingxuan_label;
    private String vip_label;
    private float discount;
    private float flash_discount;
    private int free;
    private int gdm;
    private int is_first;
    private int selected_game;
    private int unshare;
    private int accelerate_status;
    private int play_count;
    private int play_duration;
    private long online_time;
    private long appointment_begintime;
    private boolean is_reserve_status;
    private boolean gameOnline;
    private int indexPosition;
    private int eventPosition;
    private List<Integer> eventList;
    private List<QuestionInfoVo> question_list;
    private List<GameLabelsBean> game_labels;
    private List<CardlistBean> cardlist;
    private GameActivityVo gameActivityVo;

    public boolean isIs_reserve_status() {
        return is_reserve_status;
    }

    public int getPlay_duration() {
        return play_duration;
    }

    public String getClient_package_name() {
        return client_package_name;
    }

    /** Which discount a list shows: 2 the flash discount, 1 the plain one, 0 none. */
    public int showDiscount() {
        if (flash_discount > 0 && flash_discount < 10) {
            return 2;
        }
        if (discount > 0 && discount < 10) {
            return 1;
        }
        return 0;
    }

    @Getter
    @Setter
    public static class GameLabelsBean {
        private String label_name;
        private String text_color;
        private String bgcolor;
    }

    @Getter
    @Setter
    public static class CardlistBean {
        private int cardid;
        private int card_type;
        private String cardname;
        private String cardcontent;
        private String cardusage;
        private String youxiaoqi;
        private String giftRequirement;
        private String label;
        private int cardkucun;
        private boolean rechargeGift;
    }

    @Getter
    @Setter
    public static class NewslistBean {
        private String title;
        private String url;
        private String rebate_url;
        private int rebate_apply_type;
        private String news_status;
        private int is_newest;
        private String begintime;
        private String endtime;
        private long fabutime;
    }
}
