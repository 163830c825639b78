package com.quavizo.app.core.data.model.game.coupon;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;

/** New games with the coupons a user can draw for each. */
@Getter
public class GameCouponsListVo extends BaseVo {
    private List<DataBean> data;

    @Getter
    public static class DataBean {
        private GameInfoVo gameinfo;
        private List<CouponVo> coupon_list;
    }

    /** A coupon: status 1 can be drawn, 10 is drawn by the user, -1 is sold out. */
    @Getter
    public static class CouponVo {
        private int coupon_id;
        private int amount;
        private String coupon_name;
        private String remain_days;
        private int status;
    }
}
