package com.quavizo.app.core.ui.eventbus;

/** A WeChat pay result as the pay plug-in broadcasts it, posted on EventBus by BaseWxPayReceiver. */
public class WxPayCallBack {

    private final String out_trade_no;
    private final String return_code;
    private final String return_msg;

    public WxPayCallBack(String out_trade_no, String return_code, String return_msg) {
        this.out_trade_no = out_trade_no;
        this.return_code = return_code;
        this.return_msg = return_msg;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
