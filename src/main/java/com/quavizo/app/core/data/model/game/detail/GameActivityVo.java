package com.quavizo.app.core.data.model.game.detail;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A game's activities (news, rebates) and its trial, as the detail page lists them. */
@Getter
@Setter
public class GameActivityVo {
    private int gameid;
    private List<GameInfoVo.NewslistBean> activity;
    private TrialInfo trial_info;
    private boolean userCommented;

    public int getItemCount() {
        return activity == null ? 0 : activity.size();
    }

    @Getter
    @Setter
    public static class TrialInfo {
        private int tid;
    }

    /** One row: type 1 an activity, type 2 a menu entry. */
    @Getter
    @Setter
    public static class ItemBean {
        private int type;
        private int gemeId;
        private int tid;
        private GameInfoVo.NewslistBean newslistBean;
        private TopMenuInfoBean menuInfoBean;
    }

    @Getter
    @Setter
    public static class TopMenuInfoBean {
        private int id;
        private String tag;
        private String message;
    }
}
