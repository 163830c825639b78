package com.quavizo.app.core.data.model.recycle;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The vouchers recycling an alt account gives. */
public class XhRecycleCardListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int amount;
        private String name;
        private String expir;
        private String des;
        private int num;

        public int getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getExpir() {
            return expir;
        }

        public String getDes() {
            return des;
        }

        public int getNum() {
            return num;
        }
    }
}
