/*
 * Runs Alipay SDK payments off the calling thread and delivers the outcome to an AliPayCallBack on
 * the handler's thread. pay2 and payV22 store the result object and callback in instance fields,
 * start a worker thread that calls PayTask, and post the raw SDK result to handler; handleMessage
 * wraps it in a PayResult and handlePayResult picks a callback from its status code. The stored
 * fields hold whatever the most recent pay call set, and they are read when any result arrives.
 */
package com.quavizo.app.core.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.quavizo.app.core.pay.PayResultVo;

import java.util.Map;

public class AliPayInstance {

    /**
     * Caller-supplied result handed unchanged to onPaySuccess; nothing from the SDK response is
     * added to it.
     */
    private PayResultVo payResultVo;
    private AliPayCallBack callBack;

    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_PAY_V2_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult;
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // pay returns a String and payV2 a Map, so each flag casts msg.obj to its own
                    // type before building PayResult.
                    payResult = new PayResult((String) msg.obj);
                    handlePayResult(payResult);
                    break;
                case SDK_PAY_V2_FLAG:
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    payResult = new PayResult(resultMap);
                    handlePayResult(payResult);
                default:
                    break;
            }
        }
    };

    private AliPayInstance() {
    }

    private static volatile AliPayInstance instance;

    public static AliPayInstance getInstance() {
        if (instance == null) {
            synchronized (AliPayInstance.class) {
                instance = new AliPayInstance();
            }
        }
        return instance;
    }

    /**
     * 处理 支付结果
     *
     * @param payResult payResult
     */
    private void handlePayResult(PayResult payResult) {
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();

        Log.i("msp", "resultStatus =" + resultStatus);

        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
        if (TextUtils.equals(resultStatus, "9000")) {
            if (callBack != null) {
                callBack.onPaySuccess(payResultVo);
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 判断resultStatus 为非"9000"则代表可能支付失败
            // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
            Log.i("msp", "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");

            if (callBack != null) {
                callBack.onProcessing();
            }
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // 用户中途取消
            if (callBack != null) {
                callBack.onCancel();
            }
        } else {
            // 其他值判断为支付失败
            if (callBack != null) {
                // Any status other than the three handled codes, including null, counts as failure
                // and is passed on as the message.
                callBack.onFailure(resultStatus);
            }
        }
    }

    /**
     * 获取SDK版本号
     *
     * @param activity activity
     * @return String
     */
    public String getSdkVersion(Activity activity) {
        PayTask payTask = new PayTask(activity);
        return payTask.getVersion();
    }

    public void pay2(final Activity activity, PayResultVo payResultVo, final String orderInfo, AliPayCallBack callBack) {
        // Kept in shared fields that the handler reads when the result arrives; a newer pay call
        // replaces them.
        this.payResultVo = payResultVo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through handler so callbacks run on its thread rather than
                // on the worker.
                handler.sendMessage(msg);
            }
        };

        // Set before the thread starts, so it is in place before any result can be posted.
        this.callBack = callBack;
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void payV22(final Activity activity, PayResultVo payResultVo, final String orderInfo, AliPayCallBack callBack) {
        this.payResultVo = payResultVo;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 returns the result as a map, which SDK_PAY_V2_FLAG tells handleMessage to
                // expect.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_V2_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        this.callBack = callBack;
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
