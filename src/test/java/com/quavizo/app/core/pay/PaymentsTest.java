package com.quavizo.app.core.pay;

import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.quavizo.app.core.inner.AbsAliPayCallback;
import com.quavizo.app.core.pay.alipay.AliPayInstance;
import com.quavizo.app.core.pay.wechat.WeChatPayInstance;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.ui.eventbus.WxPayCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    private final String[] outcome = new String[1];
    private PayResultVo paid;

    private final AbsAliPayCallback callback = new AbsAliPayCallback() {
        @Override
        public void onPayResult(PayResultVo payResultVo) {
            paid = payResultVo;
            outcome[0] = "paid";
        }

        @Override
        public void onProcessing() {
            outcome[0] = "processing";
        }

        @Override
        public void onCancel() {
            outcome[0] = "cancel";
        }

        @Override
        public void onFailure(String msg) {
            outcome[0] = "failure " + msg;
        }
    };

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void alipayAnswersUnpaidAndEachStatusReachesItsCallback() {
        Activity activity = activity();
        PayResultVo order = new PayResultVo("T1", "30.00");
        // the served SDK, offline here: not paid
        AliPayInstance.getInstance().pay2(activity, order, "app_id=1&biz_content={}", callback);
        waitUntil(() -> outcome[0] != null);
        assertNotEquals("paid", outcome[0]);
        assertNull(paid);

        // the answers the SDK hands back, as pay (text) and payV2 (map) give them
        Handler sdkAnswers = ReflectionHelpers.getField(AliPayInstance.getInstance(), "handler");
        sdkAnswers.obtainMessage(AliPayInstance.SDK_PAY_FLAG, "resultStatus={9000};memo={};result={ok}").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals("paid", outcome[0]);
        assertSame(order, paid);

        String[][] cases = {{"8000", "processing"}, {"6001", "cancel"}, {"4000", "failure 4000"}};
        for (String[] c : cases) {
            Map<String, String> answer = new HashMap<>();
            answer.put("resultStatus", c[0]);
            sdkAnswers.obtainMessage(AliPayInstance.SDK_PAY_V2_FLAG, answer).sendToTarget();
            ShadowLooper.idleMainLooper();
            assertEquals(c[1], outcome[0]);
        }
    }

    @Test
    public void wechatPayNeedsWechatThenThePayPlugIn() {
        Activity activity = activity();
        WeChatPayInstance.getInstance().pay(activity, "T3", "weixin://pay");
        assertEquals("您还未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(activity.getPackageManager()).installPackage(wechat);
        WeChatPayInstance.getInstance().pay(activity, "T3", "weixin://pay");
        // the pay plug-in is not shipped: nothing is paid
        assertEquals("请安装安全收银台_1", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    private EventCenter<WxPayCallBack> received;

    @Subscribe
    public void onEvent(EventCenter<WxPayCallBack> event) {
        received = event;
    }

    @Test
    public void wechatResultBroadcastIsPostedOnTheBus() {
        EventBus.getDefault().register(this);
        try {
            // as the pay plug-in answers: to the app's receiver by name
            Intent result = new Intent().setClassName(activity().getPackageName(), BaseWxPayReceiver.class.getName())
                    .putExtra("out_trade_no", "T4").putExtra("return_code", "FAIL").putExtra("return_msg", "cancelled");
            RuntimeEnvironment.getApplication().sendBroadcast(result);
            ShadowLooper.idleMainLooper();
            assertEquals(BaseWxPayReceiver.WX_PAY_EVENT, received.getCode());
            assertEquals("T4", received.getData().getOut_trade_no());
            assertEquals("FAIL", received.getData().getReturn_code());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
