package com.quavizo.app.core.data.model.game.detail;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** Answer listing a game's coupons. */
@Getter
public class GameCouponListVo extends BaseVo {
    private List<DataBean> data;

    /** One coupon: its name, amount, the spending it needs and how many days it lasts. */
    @Getter
    public static class DataBean {
        private int coupon_id;
        private String coupon_name;
        private String amount;
        private String use_cdt;
        private int remain_days;
    }
}
