package com.quavizo.app.core.data.model.community.integral;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * One page of the user's points records: when, how much (negative when spent), what for.
 */
public class IntegralDetailListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long add_time;
        private int amount;
        private String type_name;
        private String remark;

        public long getAdd_time() {
            return add_time;
        }

        public int getAmount() {
            return amount;
        }

        public String getType_name() {
            return type_name;
        }

        public String getRemark() {
            return remark;
        }
    }
}
