package com.quavizo.app.core.data.model.refund;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The user's refunds. */
public class RefundRecordListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gamename;
        private String total;
        private long logtime;

        public String getGamename() {
            return gamename;
        }

        public String getTotal() {
            return total;
        }

        public long getLogtime() {
            return logtime;
        }
    }
}
