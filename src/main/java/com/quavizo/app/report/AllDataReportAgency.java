package com.quavizo.app.report;

import com.orhanobut.logger.Logger;
import com.quavizo.app.core.pay.PayResultVo;

/**
 * Stand-in for the app's data-report (analytics) agency, which is not rebuilt: a report is only
 * written to the log.
 */
public class AllDataReportAgency {

    private static final AllDataReportAgency INSTANCE = new AllDataReportAgency();

    public static AllDataReportAgency getInstance() {
        return INSTANCE;
    }

    public void reportPay(String payType, PayResultVo payResultVo) {
        Logger.d("reportPay " + payType + " " + payResultVo);
    }
}
