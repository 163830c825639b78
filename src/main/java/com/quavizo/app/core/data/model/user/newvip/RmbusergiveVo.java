package com.quavizo.app.core.data.model.user.newvip;

import java.util.List;

import lombok.Getter;

/** The coupons given for a payment in money: each with its name, condition and discount. */
@Getter
public class RmbusergiveVo {
    private List<CouponListBean> coupon_list;

    @Getter
    public static class CouponListBean {
        private String coupon_name;
        private String condition;
        private double discount;
    }
}
