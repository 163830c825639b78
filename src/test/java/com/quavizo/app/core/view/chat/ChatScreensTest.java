package com.quavizo.app.core.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.quavizo.app.core.view.community.Screens.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.chatkit.ui.page.TeamChatPage;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.community.Screens;
import com.quavizo.app.core.view.community.user.CommunityUserActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import apiserver.StubApiServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
        UserInfoModel.getInstance().setUserInfo(null);
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        server.stop();
    }

    /** The activities a test started; each is destroyed after it, so its observers are unregistered. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    static Activity open(SupportFragment fragment) {
        FragmentHolderActivity.startFragmentInActivity(RuntimeEnvironment.getApplication(), fragment);
        return start(FragmentHolderActivity.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Waits for the list to settle, then gives the texts of the given view in each row. */
    static List<String> rows(Activity activity, int listId, int textId) throws InterruptedException {
        return rows((RecyclerView) activity.findViewById(listId), textId);
    }

    static List<String> rows(RecyclerView list, int textId) throws InterruptedException {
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

    /** Runs the main looper (and its clock) until the rows show the expected texts, at most 5 s. */
    static void awaitRows(RecyclerView list, int textId, List<String> expected) throws InterruptedException {
        for (int i = 0; i < 250 && !expected.equals(rows(list, textId)); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(expected, rows(list, textId));
    }

    static void signIn(String realName, String idCard) {
        UserInfoModel.getInstance().setUserInfo(new Gson().fromJson("{\"uid\":1001,\"token\":\"t1001\"}", UserInfoVo.DataBean.class));
        UserInfoModel.getInstance().getUserInfo().setReal_name(realName);
        UserInfoModel.getInstance().getUserInfo().setIdcard(idCard);
    }

    @Test
    public void teamConversationsShowStuckFirstWithUnreadCountsUntilCleared() throws Exception {
        Activity activity = start(ChatListActivity.class, null);
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        awaitRows(list, R.id.tv_title, List.of("传奇玩家交流群", "仙侠手游福利群", "周末开黑"));
        assertEquals(List.of("3", "99+", "-"), rows(list, R.id.tv_counts));
        List<String> contents = rows(list, R.id.tv_content);
        assertTrue(contents.get(0).endsWith("今晚八点开服"));
        assertEquals(List.of("剑客阿风: 礼包码已发", "莉莉: 周六见"), contents.subList(1, 3));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_notice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_other).getVisibility());

        activity.findViewById(R.id.iv_clean).performClick();
        awaitRows(list, R.id.tv_counts, List.of("-", "-", "-"));

        // a conversation opens its team's chat once the team's activity, notices and game have answered
        list.getChildAt(0).performClick();
        Intent chat = null;
        for (int i = 0; i < 200 && chat == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            chat = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(TeamChatPage.class.getName(), chat.getComponent().getClassName());
        assertEquals("传奇玩家交流群", ((Team) chat.getSerializableExtra("chat_account")).getName());
    }

    @Test
    public void withNoConversationsRecommendedGroupsAreJoinedOnceTheUserHasARealName() throws Exception {
        JSONObject data;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("im/data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        ImServer.INSTANCE.load(data.put("sessions", new JSONArray()).toString());
        signIn(null, null);
        Activity activity = start(ChatListActivity.class, null);
        RecyclerView recommend = activity.findViewById(R.id.recycler_view);
        awaitRows(recommend, R.id.tv_title, List.of("刀锋风暴交流群", "益智花园交流群"));
        assertEquals(List.of("6400人玩过", "1200人玩过"), rows(recommend, R.id.tv_content));

        recommend.getChildAt(1).findViewById(R.id.tv_join).performClick();
        Intent certification = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), certification.getComponent().getClassName());

        signIn("张三", "110101199001011234");
        recommend.getChildAt(1).findViewById(R.id.tv_join).performClick();
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        awaitRows(list, R.id.tv_title, List.of("益智花园交流群"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_container).getVisibility());
        assertTrue(ImServer.INSTANCE.team("20005").isMyTeam());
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

        // a member's name opens the community page of the member's user
        ViewGroup members = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < members.getChildCount(); i++) {
            TextView name = members.getChildAt(i).findViewById(R.id.tv_name);
            if ("Lily".contentEquals(name.getText())) {
                name.performClick();
            }
        }
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityUserActivity.class.getName(), page.getComponent().getClassName());
        View user = start(CommunityUserActivity.class, page).getWindow().getDecorView();
        await(() -> Screens.shows(user, "Player Two"));
    }

    @Test
    public void noticesShowNewestFirstOrTheEmptyWord() throws Exception {
        Activity activity = open(ChatNoticeFragment.newInstance(ImServer.INSTANCE.team("20001")));
        assertEquals(List.of("维护通知", "开服公告"), rows(activity, R.id.recycler_view, R.id.tv_title).subList(0, 2));
        Activity empty = open(ChatNoticeFragment.newInstance(ImServer.INSTANCE.team("20003")));
        assertEquals("暂无公告", rows(empty, R.id.recycler_view, R.id.tv_error_desc).get(0));
    }
}
