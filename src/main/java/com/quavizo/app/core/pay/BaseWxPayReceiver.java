/*
 * Turns a pay-result broadcast into an EventBus event: it reads the out_trade_no, return_code and
 * return_msg extras, logs them, keeps the code in returnCode for subclasses, and posts a
 * WxPayCallBack wrapped in an EventCenter tagged WX_PAY_EVENT.
 */
package com.quavizo.app.core.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.ui.eventbus.WxPayCallBack;

import org.greenrobot.eventbus.EventBus;

public class BaseWxPayReceiver extends BroadcastReceiver {
    /**
     * Code attached to each posted EventCenter so subscribers can pick out pay results.
     */
    public static int WX_PAY_EVENT = 10003;

    protected String returnCode;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e("AppReciver Action Name :" + intent.getAction());
        // Missing extras come back null and are passed on as null.
        String out_trade_no = intent.getStringExtra("out_trade_no");
        String return_code = intent.getStringExtra("return_code");
        String return_msg = intent.getStringExtra("return_msg");
        returnCode = return_code;
        String log = "out_trade_no:" + out_trade_no + "\n" +
                "return_code:" + return_code + "\n" +
                "return_msg:" + return_msg + "\n";
        Logger.e(log);

        WxPayCallBack wxPayCallBack = new WxPayCallBack(out_trade_no, return_code, return_msg);
        EventBus.getDefault().post(new EventCenter<>(WX_PAY_EVENT, wxPayCallBack));
    }
}
