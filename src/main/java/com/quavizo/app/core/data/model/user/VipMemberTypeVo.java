package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** VIP member types on sale. */
public class VipMemberTypeVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int days;
        private int free_days;
        private int amount;
        private int totalAmount;
        private boolean newBenefit;
        private boolean selected;

        public String getName() {
            return name;
        }

        public int getDays() {
            return days;
        }

        public int getFree_days() {
            return free_days;
        }

        public int getAmount() {
            return amount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public boolean isNewBenefit() {
            return newBenefit;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
