package com.quavizo.app.core.data.model.user.newvip;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The VIP page: the card types on sale and the VIP coupons. */
public class SuperUserInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CardTypeVo> card_type;
        private List<CouponVo> coupon_list;

        public List<CardTypeVo> getCard_type() {
            return card_type;
        }

        public List<CouponVo> getCoupon_list() {
            return coupon_list;
        }
    }

    public static class CardTypeVo {
        private String name;
        private int price;
        private int sub_price;
        private boolean selected;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getSub_price() {
            return sub_price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class CouponVo {
        private int coupon_id;
        private int amount;
        private String expiry_label;
        private String range;
        private String has_get;

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getAmount() {
            return amount;
        }

        public String getExpiry_label() {
            return expiry_label;
        }

        public String getRange() {
            return range;
        }

        public String getHas_get() {
            return has_get;
        }
    }
}
