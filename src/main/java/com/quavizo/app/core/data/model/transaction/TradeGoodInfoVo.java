package com.quavizo.app.core.data.model.transaction;

import lombok.Getter;
import lombok.Setter;

/**
 * One account put up for sale, as the goods lists and the user's trade records show it. goods_status: -1
 * rejected, -2 delisted, 1 waiting for review, 2 under review, 3 on sale, 4 in trade, 5 bought, 10 sold.
 * endTime is the end of an unpaid trade in ms; show_time in s.
 */
@Getter
@Setter
public class TradeGoodInfoVo {
    private String gid;
    private String gameid;
    private String gamename;
    private String game_suffix;
    private String gameicon;
    private String game_type;
    private String genre_str;
    private String play_count;
    private String goods_pic;
    private String goods_title;
    private String goods_price;
    private String goods_description;
    private int goods_type;
    private int goods_status;
    private int is_seller;
    private int game_is_close;
    private int can_bargain;
    private int auto_price;
    private double profit_rate;
    private long xh_pay_game_total;
    private String xh_showname;
    private String server_info;
    private String fail_reason;
    private long show_time;
    private long endTime;
}
