package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The saving-card orders of the user. */
public class MoneyCardOrderVo extends BaseVo {

    private List<CardOrderInfo> data;

    public List<CardOrderInfo> getData() {
        return data;
    }

    public static class CardOrderInfo {
        private String pay_time;
        private String expiry_time;
        private int good_type;
        private int purchase_days;
        private String type_label;

        public String getPay_time() {
            return pay_time;
        }

        public String getExpiry_time() {
            return expiry_time;
        }

        public int getGood_type() {
            return good_type;
        }

        public int getPurchase_days() {
            return purchase_days;
        }

        public String getType_label() {
            return type_label;
        }
    }
}
