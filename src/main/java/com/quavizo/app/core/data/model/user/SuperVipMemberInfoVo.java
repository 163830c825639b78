package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The saving card: the card types on sale. */
public class SuperVipMemberInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CardType> card_type;

        public List<CardType> getCard_type() {
            return card_type;
        }

        public static class CardType {
            private String name;
            private int day;
            private int price;
            private int give;
            private int reward;
            private boolean selected;

            public String getName() {
                return name;
            }

            public int getDay() {
                return day;
            }

            public int getPrice() {
                return price;
            }

            public int getGive() {
                return give;
            }

            public int getReward() {
                return reward;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
