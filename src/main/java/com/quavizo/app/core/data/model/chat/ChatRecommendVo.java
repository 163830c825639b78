package com.quavizo.app.core.data.model.chat;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Team chats recommended to a user who has none: one per game.
 */
public class ChatRecommendVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int gameid;
        private String gamename;
        private String gameicon;
        private int play_count;
        private String team_name;

        public int getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public int getPlay_count() {
            return play_count;
        }

        public String getTeam_name() {
            return team_name;
        }
    }
}
