/*
 * The concrete plug-in targets the package "com.quavizo.safepay" and copies and installs the asset
 * "ZqhySafePay.apk".
 */
package com.quavizo.app.core.pay.wechat;

import android.app.Activity;

/**
 * 微信支付
 */

public class ZqhyWXpay  extends AbstractWxPay {

    public final static String SAFE_PAY_PACKAGE = "com.quavizo.safepay";

    private static ZqhyWXpay instance;

    private ZqhyWXpay(Activity activity) {
        super(activity, SAFE_PAY_PACKAGE);

    }

    /**
     * Each call replaces the stored instance with a new one bound to the given activity, so it is
     * not a cached singleton.
     */
    public static ZqhyWXpay createInstance(Activity activity) {
        instance = new ZqhyWXpay(activity);
        return instance;
    }


    @Override
    String getPlugInFileName() {
        // This name is both the asset that is read and the file name of the saved copy.
        return "ZqhySafePay.apk";
    }

}
