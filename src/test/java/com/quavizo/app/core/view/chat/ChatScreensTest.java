package com.quavizo.app.core.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.ImServer;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import apiserver.StubApiServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/** The chat screens, hosted by FragmentHolderActivity, on the IM stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("im/data.json")) {
            ImServer.INSTANCE.load(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Activity open(SupportFragment fragment) {
        FragmentHolderActivity.startFragmentInActivity(RuntimeEnvironment.getApplication(), fragment);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
    }

    /** Waits for the list to settle, then gives the texts of the given view in each row. */
    static List<String> rows(Activity activity, int listId, int textId) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < 200 && (i == 0 || list.getChildCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(textId);
            texts.add(text instanceof TextView && text.getVisibility() == View.VISIBLE ? ((TextView) text).getText().toString() : "-");
        }
        return texts;
    }

    @Test
    public void memberListShowsTheTeamsMembersAndFiltersThem() throws Exception {
        Activity activity = open(ChatMemberFragment.newInstance(ImServer.INSTANCE.team("20001")));
        assertEquals(List.of("Tom", "我", "Lily", "小雨"), rows(activity, R.id.recycler_view, R.id.tv_name));
        assertEquals(List.of("-", "管理员", "-", "-"), rows(activity, R.id.recycler_view, R.id.cavUserIconLable));

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("莉");
        assertEquals(List.of("Lily"), rows(activity, R.id.recycler_view, R.id.tv_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_clear_search).getVisibility());
        search.setText("1_1005");
        assertEquals(List.of("小雨"), rows(activity, R.id.recycler_view, R.id.tv_name));
        search.setText("nobody");
        assertEquals(List.of("-"), rows(activity, R.id.recycler_view, R.id.tv_name));
        assertTrue(((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.iv_error_icon).isShown());
        activity.findViewById(R.id.iv_clear_search).performClick();
        assertEquals(4, rows(activity, R.id.recycler_view, R.id.tv_name).size());
    }

    @Test
    public void noticesShowNewestFirstOrTheEmptyWord() throws Exception {
        Activity activity = open(ChatNoticeFragment.newInstance(ImServer.INSTANCE.team("20001")));
        assertEquals(List.of("维护通知", "开服公告"), rows(activity, R.id.recycler_view, R.id.tv_title).subList(0, 2));
        Activity empty = open(ChatNoticeFragment.newInstance(ImServer.INSTANCE.team("20003")));
        assertEquals("暂无公告", rows(empty, R.id.recycler_view, R.id.tv_error_desc).get(0));
    }
}
