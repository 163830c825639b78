/*
 * Outcome callbacks for a payment: cancelled, failed with a message, or succeeded.
 */
package com.quavizo.app.core.pay;

public interface PayCallBack {
    void onCancel();

    void onFailure(String msg);

    void onPaySuccess(PayResultVo payResultVo);
}
