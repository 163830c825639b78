/*
 * Forwards an Alipay success to the subclass's onPayResult, then reports the payment under
 * "alipay"; in-progress results are ignored, and cancel and failure are left to subclasses.
 */
package com.quavizo.app.core.inner;

import com.quavizo.app.core.pay.PayResultVo;
import com.quavizo.app.core.pay.alipay.AliPayCallBack;
import com.quavizo.app.report.AllDataReportAgency;

public abstract class AbsAliPayCallback implements AliPayCallBack {

    @Override
    public void onPaySuccess(PayResultVo payResultVo) {
        onPayResult(payResultVo);
        //数据打点
        AllDataReportAgency.getInstance().reportPay("alipay",payResultVo);
    }

    @Override
    public void onProcessing() {

    }

    public abstract void onPayResult(PayResultVo payResultVo);
}
