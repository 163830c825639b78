package com.quavizo.app.core.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import lombok.Getter;
import lombok.Setter;

/** The order a purchase makes: its number and the string the pay SDK takes. */
@Getter
@Setter
public class TradePayInfoVo extends BaseVo {
    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {
        private String out_trade_no;
        private String pay_str;
        private String amount;
    }
}
