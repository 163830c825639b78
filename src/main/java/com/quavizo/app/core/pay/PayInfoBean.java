/*
 * Holds the order number and payment strings parsed from a JSON object; fromJson fills the three
 * fields from snake_case keys.
 */
package com.quavizo.app.core.pay;

import org.json.JSONObject;

public class PayInfoBean {

    private String outTradeNo;
    private String payStr;
    private String wxUrl;

    public static PayInfoBean fromJson(JSONObject jsonObject) {
        PayInfoBean payInfoBean = new PayInfoBean();
        // A null object yields a bean whose fields are all null; with a non-null object, absent
        // keys become empty strings through optString.
        if (jsonObject == null) {
            return payInfoBean;
        }
        payInfoBean.setOutTradeNo(jsonObject.optString("out_trade_no"));
        payInfoBean.setPayStr(jsonObject.optString("pay_str"));
        payInfoBean.setWxUrl(jsonObject.optString("wx_url"));
        return payInfoBean;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayStr() {
        return payStr;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }
}
