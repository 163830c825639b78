package com.quavizo.app.core.view.cloud_vegame;

import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.quavizo.app.Setting;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.browser.BrowserCloudPayActivity;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.tsyuleqeq.btgame.R;
import com.volcengine.cloudcore.common.mode.QueueInfo;
import com.volcengine.cloudgame.VeGameEngine;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class CloudVeGameHangupActivityTest {

    private StubApiServer server;
    private ActivityController<CloudVeGameHangupActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
        signIn(1001);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        VeGameEngine.getInstance().stop();
        Setting.isVeGameEnginePrepared = false;
        signIn(0);
        server.stop();
    }

    /** Opens the hang-up screen as its start method does, from a screen of the app. */
    private CloudVeGameHangupActivity open(String gid, String reservedId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        if (reservedId.isEmpty()) {
            CloudVeGameHangupActivity.startWithoutReservation(from, gid, "2001", "g" + gid, null, "三国挂机", "自动挂机领资源", 5);
        } else {
            CloudVeGameHangupActivity.startWithReservation(from, gid, "2001", "g" + gid, null, "三国挂机", "自动挂机领资源", reservedId, 5);
        }
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(CloudVeGameHangupActivity.class, intent).setup();
        return controller.get();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<JsonObject> hangups() {
        return server.where("cloud_hangups", "gid", "101");
    }

    @Test
    public void hangupStartsOnTheServerThenTheMenuSwitchesClarityOpensServiceAndExits() {
        CloudVeGameHangupActivity activity = open("101", "");
        assertEquals("三国挂机", text(activity, R.id.tv_name));
        // token, engine play, hang-up on the server, the pod in hang-up mode, loading to 100 %
        waitUntil(() -> activity.findViewById(R.id.ll_content_layout).getVisibility() == View.GONE);
        assertEquals("running", hangups().get(0).get("state").getAsString());
        assertEquals("2001", hangups().get(0).get("gameid").getAsString());
        assertEquals("进入挂机模式", toast());

        // the float ball opens the menu; its clarity entry the clarity menu
        ballOf(activity).performClick();
        PopupWindow menu = activity.menuPopWindow.getPopupWindow();
        assertTrue(menu.isShowing());
        TextView clarity = menu.getContentView().findViewById(R.id.tv_hd);
        assertEquals("高清", clarity.getText().toString());
        clarity.performClick();
        View smooth = shownWindowView(R.id.tv_hd1);
        smooth.performClick();
        assertNull(shownWindowView(R.id.tv_hd1));
        assertEquals("流畅", clarity.getText().toString());
        assertEquals("切换至流畅", toast());

        menu.getContentView().findViewById(R.id.kefu).performClick();
        assertEquals(FragmentHolderActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // back asks first; leaving stops the stream
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(com.quavizo.app.core.R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(VeGameEngine.getInstance().isPlaying());
    }

    /** The view of this id in a shown window (a popup's), or null. */
    private static View shownWindowView(int id) {
        ShadowLooper.idleMainLooper();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View ballOf(Activity activity) {
        TextView delay = (TextView) findText(activity.getWindow().getDecorView(), "0ms");
        return (View) delay.getParent();
    }

    private static View findText(View root, String text) {
        return com.quavizo.app.core.view.ScreenTests.findText(root, text);
    }

    @Test
    public void queueThenPayMessagesOpenThePayPageOnceAndThePodsExitCloses() {
        CloudVeGameHangupActivity activity = open("101", "R9");
        waitUntil(() -> activity.findViewById(R.id.ll_content_layout).getVisibility() == View.GONE);
        // a reserved hang-up is already on the server's side: none is started
        assertTrue(hangups().isEmpty());

        activity.onQueueUpdate(Collections.singletonList(new QueueInfo(3)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_line_up).getVisibility());
        assertEquals("前面还有3位玩家", text(activity, R.id.tv_lineup));
        activity.onQueueSuccessAndStart(0);
        assertEquals(View.GONE, activity.findViewById(R.id.lin_line_up).getVisibility());

        VeGameEngine.PodMessageChannel pod = (VeGameEngine.PodMessageChannel) VeGameEngine.getInstance().getMessageChannel();
        pod.receive("http://127.0.0.1/pay?order=1");
        Intent pay = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserCloudPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pay?order=1", pay.getStringExtra("url"));
        pod.receive("http://127.0.0.1/pay?order=1");
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(1, LitePal.findAll(CloudPayMessage.class).size());
        pod.receive("http://127.0.0.1/pay?order=2");
        assertEquals("http://127.0.0.1/pay?order=2", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        activity.onPodExit(1, "timeout");
        ShadowDialog.getLatestDialog().findViewById(com.quavizo.app.core.R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGameRefusedHangupAndDroppedDeviceShowTheirErrors() {
        open("999", "");
        waitUntil(() -> "数据异常,稍后重试".equals(toast()));
        controller.pause().stop().destroy();

        JsonObject running = server.insert("cloud_hangups", "id");
        running.addProperty("uid", server.table("users").get(0).getAsJsonObject().get("uid").getAsString());
        running.addProperty("gid", "101");
        running.addProperty("state", "running");
        CloudVeGameHangupActivity refused = open("101", "");
        waitUntil(() -> text(refused, R.id.tv_bar).startsWith("开启挂机失败"));
        assertEquals("开启挂机失败,请退出后重试! msg:this game is already hanging up", text(refused, R.id.tv_bar));
        assertFalse(VeGameEngine.getInstance().isPlaying());
        controller.pause().stop().destroy();

        // the device dropped: the hang-up is stopped on the server
        CloudVeGameHangupActivity dropped = open("101", "");
        dropped.onError(10013, "pod lost");
        assertEquals("加载失败,请退出后重试或联系客服 错误代码:10013", text(dropped, R.id.tv_bar));
        waitUntil(() -> "云端设备挂机已掉线,请重新开启挂机".equals(toast()));
        assertEquals("stopped", running.get("state").getAsString());

        EventBus.getDefault().post(new EventCenter<>(30005));
        assertTrue(dropped.isFinishing());
    }
}
