package com.quavizo.app.core.data.model.welfare;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** Answer listing the gift cards the user has received, newest first. */
@Getter
public class MyCardListVo extends BaseVo {
    private List<DataBean> data;

    @Getter
    public static class DataBean {
        private int cardid;
        private String gamename;
        private String cardname;
        private String card;
        private long add_time;
    }
}
