package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** Coin records of one kind (income or spending). */
public class CurrencyListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long logtime;
        private float jiapingtaibi;
        private String remark;
        private String content;

        public long getLogtime() {
            return logtime;
        }

        public float getJiapingtaibi() {
            return jiapingtaibi;
        }

        public String getRemark() {
            return remark;
        }

        public String getContent() {
            return content;
        }
    }
}
