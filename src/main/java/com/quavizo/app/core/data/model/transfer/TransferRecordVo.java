package com.quavizo.app.core.data.model.transfer;

import com.quavizo.app.core.data.model.BaseVo;

/** One transfer application: the account and role it was for, the reward and how it is given. */
public class TransferRecordVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String card_id;
        private String cardusage;
        private long endtime;
        private String ex_more;
        private String pay_total;
        private String reward_content;
        private String reward_provide;
        private String reward_provide2;
        private int reward_type;
        private String role_id;
        private String rolename;
        private String servername;
        private String time_between;
        private String time_tip;
        private String xh_username;

        public String getCard_id() {
            return card_id;
        }

        public String getCardusage() {
            return cardusage;
        }

        public long getEndtime() {
            return endtime;
        }

        public String getEx_more() {
            return ex_more;
        }

        public String getPay_total() {
            return pay_total;
        }

        public String getReward_content() {
            return reward_content;
        }

        public String getReward_provide() {
            return reward_provide;
        }

        public String getReward_provide2() {
            return reward_provide2;
        }

        public int getReward_type() {
            return reward_type;
        }

        public String getRole_id() {
            return role_id;
        }

        public String getRolename() {
            return rolename;
        }

        public String getServername() {
            return servername;
        }

        public String getTime_between() {
            return time_between;
        }

        public String getTime_tip() {
            return time_tip;
        }

        public String getXh_username() {
            return xh_username;
        }
    }
}
