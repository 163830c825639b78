package com.quavizo.app.core.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A page of the accounts the user has taken from the exchange ("我的淘号"). */
@Getter
@Setter
public class TradeZeroBuyGoodInfoListVo1 extends BaseVo {
    private List<TradeZeroBuyGoodInfo> data;

    /** One account taken: its id, its game and the name it shows. */
    @Getter
    @Setter
    public static class TradeZeroBuyGoodInfo {
        private String accid;
        private String game_id;
        private String gamename;
        private String gameicon;
        private String xh_showname;
    }
}
