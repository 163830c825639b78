/*
 * Entry point for a payment: a lazily created single instance checks that the package
 * "com.tencent.mm" is installed, then passes the order number and URL to an AbstractWxPay. That
 * object installs its plug-in if needed and starts the payment. When the package is missing, a
 * toast is shown and nothing else happens.
 */
package com.quavizo.app.core.pay.wechat;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quavizo.app.core.tool.AppUtil;

public class WeChatPayInstance {

    private static WeChatPayInstance instance;

    private WeChatPayInstance() {
    }

    public static WeChatPayInstance getInstance() {
        if (null == instance) {
            instance = new WeChatPayInstance();
        }
        return instance;
    }

    /**
     * 判断微信是否安装
     */
    private boolean isWeChatInstalled(Context context) {
        return AppUtil.isPackageInstalled(context, "com.tencent.mm");
    }

    public void pay(Activity activity, String out_trade_no, String wx_url) {
        // A new ZqhyWXpay bound to the given activity is built on every call.
        payWithPlugIn(activity, ZqhyWXpay.createInstance(activity), out_trade_no, wx_url);
    }

    public void payWithPlugIn(Activity activity, AbstractWxPay wxPay, String out_trade_no, String wx_url) {
        // This check runs before the null check, so the toast appears even when wxPay is null. A
        // null wxPay then returns silently.
        if (!isWeChatInstalled(activity)) {
            Toast.makeText(activity, "您还未安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        if (null == wxPay) {
            return;
        }

        wxPay.launchPay(out_trade_no, wx_url);
    }
}
