package com.quavizo.app.core.data.model.user.newvip;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The VIP's seven-day rewards: the current weekday and one row per weekday. */
public class DayRrewardListInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int current_week;
        private List<RewardVo> list;

        public int getCurrent_week() {
            return current_week;
        }

        public List<RewardVo> getList() {
            return list;
        }
    }

    public static class RewardVo {
        private int week;
        private String week_label;
        private List<DayRewardVo> reward_list;
        private boolean today;
        private boolean notTo;

        public int getWeek() {
            return week;
        }

        public String getWeek_label() {
            return week_label;
        }

        public List<DayRewardVo> getReward_list() {
            return reward_list;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        public boolean isNotTo() {
            return notTo;
        }

        public void setNotTo(boolean notTo) {
            this.notTo = notTo;
        }
    }

    public static class DayRewardVo {
        private String name;

        public String getName() {
            return name;
        }
    }
}
