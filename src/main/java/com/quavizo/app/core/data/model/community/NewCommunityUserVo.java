package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

/** A user's community page header: where they are, VIP and saving card, days active, games played. */
public class NewCommunityUserVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String city;
        private int is_super_user;
        private int user_card;
        private int active_days;
        private int track_count;

        public String getCity() {
            return city;
        }

        public int getIs_super_user() {
            return is_super_user;
        }

        public int getUser_card() {
            return user_card;
        }

        public int getActive_days() {
            return active_days;
        }

        public int getTrack_count() {
            return track_count;
        }
    }
}
