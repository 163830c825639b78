/*
 * Adds an in-progress outcome to PayCallBack for Alipay results still awaiting confirmation.
 */
package com.quavizo.app.core.pay.alipay;

import com.quavizo.app.core.pay.PayCallBack;

public interface AliPayCallBack extends PayCallBack{

    void onProcessing();
}
