package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** One page of the growth-value history. */
public class UserVipCountListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private int growth_value;
        private long add_time;

        public String getTitle() {
            return title;
        }

        public int getGrowth_value() {
            return growth_value;
        }

        public long getAdd_time() {
            return add_time;
        }
    }
}
