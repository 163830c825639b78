package com.quavizo.app.core.view.kefu;

import static com.quavizo.app.core.view.ScreenTests.clickRow;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.top;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.view.main.MainActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class NewKefuCenterFragmentTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity openServiceTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_id", MainActivity.TAB_SERVICE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> shows(activity, "QQ客服：800012345"));
        return activity;
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void serviceTabShowsContactsAndCopiesThem() {
        MainActivity activity = openServiceTab();
        assertTrue(top(activity, R.id.main_content) instanceof NewKefuCenterFragment);
        assertTrue(shows(activity, "投诉邮箱：service@gamebox.example"));
        assertTrue(shows(activity, "上午 9:00-12:00"));
        assertTrue(shows(activity, "微信搜索“gamebox_kefu”加好友"));

        // No app here takes the QQ chat link, so the number is copied.
        activity.findViewById(R.id.cl_qq).performClick();
        assertEquals("800012345", clipboard());
        activity.findViewById(R.id.cl_wechat_1).performClick();
        assertEquals("gamebox_kefu", clipboard());
        activity.findViewById(R.id.tv_email_copy).performClick();
        assertEquals("service@gamebox.example", clipboard());

        // Six types: four show, "more" shows them all.
        RecyclerView types = activity.findViewById(R.id.recycler_view);
        assertEquals(4, types.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_more).performClick();
        assertEquals(6, types.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_more).getVisibility());

        // A common question opens its answer in the built-in browser.
        clickRow(activity.findViewById(R.id.recycler_view_issue), 1);
        Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help/pay", browser.getStringExtra("url"));
    }

    @Test
    public void vipTileShowsTheQrDialog() {
        MainActivity activity = openServiceTab();
        activity.findViewById(R.id.cl_vip).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_save));
    }

    @Test
    public void questionTypeOpensItsQuestionsWhichUnfold() {
        MainActivity activity = openServiceTab();
        clickRow(activity.findViewById(R.id.recycler_view), 0);
        waitUntil(() -> shows(activity, "如何更换绑定手机？"));
        assertTrue(top(activity, R.id.main_content) instanceof KefuIssueFragment);
        assertTrue(shows(activity, "账号问题"));
        assertFalse(shows(activity, "在个人中心的账号安全里更换。"));

        KefuIssueFragment issues = (KefuIssueFragment) top(activity, R.id.main_content);
        clickRow(issues.findViewById(R.id.recyclerView), 1);
        assertTrue(shows(activity, "在个人中心的账号安全里更换。"));
    }

    @Test
    public void feedbackIsSentToTheServer() {
        MainActivity activity = openServiceTab();
        activity.findViewById(R.id.tv_feedback).performClick();
        waitUntil(() -> top(activity, R.id.main_content) instanceof FeedBackFragment);
        FeedBackFragment feedback = (FeedBackFragment) top(activity, R.id.main_content);

        // An empty text is not sent.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals(0, server.table("kefu_feedback").size());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("游戏闪退");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800000000");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> server.table("kefu_feedback").size() == 1);
        assertEquals("游戏闪退", server.table("kefu_feedback").get(0).getAsJsonObject().get("content").getAsString());
        waitUntil(() -> ((EditText) feedback.findViewById(R.id.et_content)).getText().length() == 0);
    }
}
