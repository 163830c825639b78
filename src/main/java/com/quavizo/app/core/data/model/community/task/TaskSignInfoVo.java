package com.quavizo.app.core.data.model.community.task;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * The sign-in page: the days around today and whether each is signed, the user's points and the
 * points a sign-in gives.
 */
public class TaskSignInfoVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int continued_days;
        private int signed_days;
        private int integral;
        private int sign_integral;
        private List<SignListBean> sign_list;
        private TaskAppJumpInfoBean sign_illustration;

        public int getContinued_days() {
            return continued_days;
        }

        public int getSigned_days() {
            return signed_days;
        }

        public int getIntegral() {
            return integral;
        }

        public int getSign_integral() {
            return sign_integral;
        }

        public List<SignListBean> getSign_list() {
            return sign_list;
        }

        public TaskAppJumpInfoBean getSign_illustration() {
            return sign_illustration;
        }
    }

    /** One day: is_today is 1 for today, 2 for a day to come, 0 for a day gone. */
    public static class SignListBean {
        private String day_time;
        private int integral;
        private int is_sign;
        private int is_today;
        private boolean today;
        private boolean tomorrow;

        public String getDay_time() {
            return day_time;
        }

        public int getIntegral() {
            return integral;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public int getIs_today() {
            return is_today;
        }

        public boolean isToday() {
            return today;
        }

        public boolean isTomorrow() {
            return tomorrow;
        }
    }

    /** The page's advert: its picture, titles and the web page it opens. */
    public static class TaskAppJumpInfoBean {
        private String ad_pic;
        private String title;
        private String title2;
        private String url;

        public String getAd_pic() {
            return ad_pic;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle2() {
            return title2;
        }

        public String getUrl() {
            return url;
        }
    }
}
