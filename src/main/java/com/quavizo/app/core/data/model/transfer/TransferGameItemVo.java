package com.quavizo.app.core.data.model.transfer;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The transfer rewards one can apply for, and how many applications the user has made. */
public class TransferGameItemVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int transfer_count;
        private List<TransferRewardVo> list;

        public int getTransfer_count() {
            return transfer_count;
        }

        public List<TransferRewardVo> getList() {
            return list;
        }
    }

    public static class TransferRewardVo {
        private int id;
        private int c1;
        private String c2_more;
        private String ex_more;
        private String reward_content;
        private int rewark_able;

        public int getId() {
            return id;
        }

        public int getC1() {
            return c1;
        }

        public String getC2_more() {
            return c2_more;
        }

        public String getEx_more() {
            return ex_more;
        }

        public String getReward_content() {
            return reward_content;
        }

        public int getRewark_able() {
            return rewark_able;
        }
    }
}
