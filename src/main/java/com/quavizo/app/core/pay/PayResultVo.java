/*
 * Immutable pair of order number and amount, with the amount kept as text and parsed on demand.
 */
package com.quavizo.app.core.pay;

public class PayResultVo {

    private String outTradeNo;
    private String amount;

    public PayResultVo(String outTradeNo, String amount) {
        this.outTradeNo = outTradeNo;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Parses amount as a float, e.g. "12.50" gives 12.5; a null or non-numeric amount is caught
     * and gives 0.
     */
    public float getAmountValue() {
        float amountValue=0f;
        try {
            amountValue = Float.parseFloat(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amountValue;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    @Override
    public String toString() {
        return "PayResultVo{" +
                "out_trade_no='" + outTradeNo + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
