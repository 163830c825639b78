package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** Answer listing the reports the user has made. */
@Getter
public class ReportItemVo extends BaseVo {
    private List<DataBean> data;

    /** One report: what was reported (a post or a reply), why, when. */
    @Getter
    public static class DataBean {
        private int id;
        private int tid;
        private int rid;
        private String reason;
        private long add_time;
    }
}
