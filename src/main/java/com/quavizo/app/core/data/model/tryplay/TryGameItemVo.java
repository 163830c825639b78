package com.quavizo.app.core.data.model.tryplay;

import com.quavizo.app.core.data.model.mainpage.MainPageTryGameVo;

import lombok.Getter;

/** The try-play games (a titled block, as MainPageTryGameVo): each game with its trial (tid) and the points its tasks give. */
public class TryGameItemVo extends MainPageTryGameVo {

    @Getter
    public static class DataBean {
        private int tid;
        private int gameid;
        private String gamename;
        private String gameicon;
        private int total_reward;
    }
}
