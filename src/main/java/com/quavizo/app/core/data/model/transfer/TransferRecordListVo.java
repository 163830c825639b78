package com.quavizo.app.core.data.model.transfer;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** One page of the transfer points records. */
public class TransferRecordListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long add_time;
        private String apply_id;
        private String balance;
        private String gamename;
        private float points;
        private String remark;
        private int type;

        public long getAdd_time() {
            return add_time;
        }

        public String getApply_id() {
            return apply_id;
        }

        public String getBalance() {
            return balance;
        }

        public String getGamename() {
            return gamename;
        }

        public float getPoints() {
            return points;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }
    }
}
