package com.quavizo.app.core.view.game;

import static com.quavizo.app.core.view.ScreenTests.findText;
import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.rowWith;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.top;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.detail.GameActivityVo;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.view.user.welfare.MyCardListFragment;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GameDetailTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
        signIn(1001);
    }

    @After
    public void tearDown() {
        signIn(0);
        server.stop();
    }

    public static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private int stock(int cardid) {
        return server.find("game_cards", "cardid", String.valueOf(cardid)).get("cardkucun").getAsInt();
    }

    @Test
    public void detailShowsTheGameAndReceivesAGiftCardOnce() {
        FragmentHolderActivity activity = host(GameDetailInfoFragment.newInstance(1, 1));
        waitUntil(() -> shows(activity, "Dragon Realm") && shows(activity, "Starter pack"));
        assertTrue(shows(activity, "A fantasy role-playing game."));
        // The card's detail: its content, the default usage and its validity.
        rowWith(activity, "Starter pack").findViewById(R.id.tv_card_detail).performClick();
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(com.quavizo.app.core.view.ScreenTests.findText(dialog, "请在游戏内兑换使用") != null
                && com.quavizo.app.core.view.ScreenTests.findText(dialog, "2027-12-31") != null);
        dialog.findViewById(R.id.tv_close).performClick();
        rowWith(activity, "Starter pack").findViewById(R.id.tv_receive).performClick();
        waitUntil(() -> stock(1) == 1 && ((TextView) rowWith(activity, "Starter pack").findViewById(R.id.tv_game_card_left)).getText().toString().equals("1"));
        assertTrue(toast().startsWith("礼包码：GIFT-1-"));
        // A second receipt is refused by the server, whose message shows.
        rowWith(activity, "Starter pack").findViewById(R.id.tv_receive).performClick();
        waitUntil(() -> toast().equals("已领取过该礼包"));
        assertEquals(1, stock(1));
    }

    @Test
    public void anEmptyCardIsTakenFromTheCodesGivenOutAndShowsInMyCards() {
        FragmentHolderActivity activity = host(GameDetailInfoFragment.newInstance(1, 1));
        waitUntil(() -> shows(activity, "VIP pack"));
        TextView button = rowWith(activity, "VIP pack").findViewById(R.id.tv_receive);
        assertEquals("淘号", button.getText().toString());
        button.performClick();
        waitUntil(() -> "礼包码：GIFT-2-0".equals(toast()));
        activity.findViewById(R.id.tv_user_gift).performClick();
        assertTrue(top(activity, R.id.content) instanceof MyCardListFragment);
        waitUntil(() -> shows(activity, "GIFT-2-0"));
    }

    @Test
    public void withoutSignInNoCardIsGiven() {
        signIn(0);
        FragmentHolderActivity activity = host(GameDetailInfoFragment.newInstance(1, 1));
        waitUntil(() -> shows(activity, "Starter pack"));
        rowWith(activity, "Starter pack").findViewById(R.id.tv_receive).performClick();
        assertEquals("请先登录", toast());
        assertEquals(2, stock(1));
    }

    @Test
    public void anUnknownGameShowsTheErrorState() {
        FragmentHolderActivity activity = host(GameDetailInfoFragment.newInstance(99, 1));
        waitUntil(() -> toast().equals("no games with gameid 99"));
        assertTrue(activity.findViewById(R.id.tv_game_name).getVisibility() != android.view.View.VISIBLE
                || !shows(activity, "Dragon Realm"));
    }

    @Test
    public void activityCentreListsTheActivitiesAndOpensTheRebatePageForTheUser() {
        FragmentHolderActivity activity = host(GameDetailInfoFragment.newInstance(1, 1));
        waitUntil(() -> shows(activity, "Dragon Realm"));
        activity.findViewById(R.id.tv_game_activity).performClick();
        waitUntil(() -> shows(activity, "Launch rebate") && shows(activity, "Beginner strategy") && shows(activity, "Summer event"));
        // begintime 0 and endtime 0: a long-running activity
        assertTrue(findText(rowWith(activity, "Launch rebate"), "长期活动：进行中") != null);
        // an ended activity with both bounds: its period
        assertTrue(findText(rowWith(activity, "Summer event"), "限时活动：07月01日-07月31日") != null);
        rowWith(activity, "Launch rebate").findViewById(R.id.tv_activity_action).performClick();
        Intent browser = Shadows.shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("about:blank?a=1&uid=1001&token=t1001#rebate", browser.getStringExtra("url"));
        // The row rebound to an apply type it has no row click for drops the rebate click.
        View row = rowWith(activity, "Launch rebate");
        RecyclerView list = (RecyclerView) row.getParent();
        int position = list.getChildAdapterPosition(row);
        ((GameActivityVo.ItemBean) ((BaseRecyclerAdapter) list.getAdapter()).getItems().get(position)).getNewslistBean().setRebate_apply_type(9);
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(row), position);
        row.findViewById(R.id.ll_rootView).performClick();
        assertEquals(null, Shadows.shadowOf((Activity) activity).getNextStartedActivity());
        rowWith(activity, "Summer event").findViewById(R.id.tv_activity_action).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof com.quavizo.app.core.view.kefu.NewKefuCenterFragment);
    }

    @Test
    public void gameApplicationIsSentOnceAndNeedsAName() {
        FragmentHolderActivity activity = host(GameApplyFragment.newInstance());
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入游戏名称", toast());
        ((TextView) activity.findViewById(R.id.et_input)).setText("Moon Saga");
        activity.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> server.table("game_applies").size() == 1 && toast().equals("提交成功"));
        FragmentHolderActivity again = host(GameApplyFragment.newInstance());
        ((TextView) again.findViewById(R.id.et_input)).setText("moon saga");
        again.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> toast().equals("该游戏已申请过"));
        assertEquals(1, server.table("game_applies").size());
    }

    @Test
    public void reportListWithoutReportsShowsTheEmptyRow() {
        FragmentHolderActivity activity = host(MyReportListFragment.newInstance());
        waitUntil(() -> activity.findViewById(R.id.iv_error_icon) != null && activity.findViewById(R.id.iv_error_icon).isShown());
    }

    @Test
    public void reportListShowsTheUsersReports() {
        com.google.gson.JsonObject report = server.insert("forum_reports", "id");
        report.addProperty("tid", 2);
        report.addProperty("uid", "1001");
        report.addProperty("reason", "Spam");
        FragmentHolderActivity activity = host(MyReportListFragment.newInstance());
        waitUntil(() -> shows(activity, "Spam") && shows(activity, "举报帖子 #2"));
    }

    @Test
    public void trialTasksAndCouponsOfTheGameShow() {
        FragmentHolderActivity tasks = host(com.quavizo.app.core.view.tryplay.TryGameTaskFragment.newInstance(7));
        waitUntil(() -> shows(tasks, "Reach level 10  +50 points"));
        FragmentHolderActivity coupons = host(GameCouponListFragment.newInstance(1));
        waitUntil(() -> shows(coupons, "First top-up") && shows(coupons, "¥10"));
    }
}
