package com.quavizo.app.core.view.main;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;
import com.quavizo.app.core.data.model.tryplay.TryGameInfoVo;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.ScreenTests;
import com.quavizo.app.core.view.main.new0809.adapter.MainTopBannerAdapter;
import com.quavizo.app.core.view.main.new_game.NewGameStartingFragment;
import com.quavizo.app.core.view.main.new_game.NewGameTopListFragment;
import com.quavizo.app.core.view.tryplay.TryGamePlayListFragment;
import com.quavizo.app.core.view.tryplay.chlid.RankingListFragment;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.StubApiServer;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        signIn(0);
    }

    static void tap(Activity activity, String text) {
        View view = ScreenTests.findText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static Activity started(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
    }

    /** A finger drag upwards over the list, from near its bottom to near its top. */
    static void dragUp(RecyclerView list) {
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L * i, MotionEvent.ACTION_MOVE, x, y - i * list.getHeight() * 0.06f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 550, MotionEvent.ACTION_UP, x, y - list.getHeight() * 0.6f, 0));
    }

    @Test
    public void recommendPageShowsItsBlocksAndOpensGamesAndTheTypePage() {
        Activity activity = host(new MainGameRecommendFragment());
        waitUntil(() -> shows(activity, "热门推荐") && shows(activity, "Blade Storm"));
        tap(activity, "Blade Storm");
        started(activity);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> shows(activity, "更多游戏"));
        tap(activity, "更多游戏");
        Activity typePage = started(activity);
        waitUntil(() -> shows(typePage, "Dragon Realm"));
    }

    @Test
    public void newGameCouponIsDrawnOnceThenTheMoreRowOpensTheGameHall() {
        signIn(1001);
        Activity activity = host(new NewGameStartingFragment());
        waitUntil(() -> shows(activity, "立即\n领取") && shows(activity, "已领完") && shows(activity, "新游首发"));
        tap(activity, "立即\n领取");
        waitUntil(() -> shows(activity, "已领取"));
        assertEquals(4, server.table("new_game_coupons").get(0).getAsJsonObject().get("remain").getAsInt());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> shows(activity, "更多游戏"));
        tap(activity, "更多游戏");
        // the hall of BT games: its picks first, then a genre's games
        waitUntil(() -> shows(activity, "精选") && shows(activity, "精选推荐") && shows(activity, "Sky Legends"));
        tap(activity, "RPG");
        waitUntil(() -> shows(activity, "Dragon Realm") && !shows(activity, "Sky Legends"));
    }

    @Test
    public void newGamesShowOnceEach() throws Exception {
        NewGameTopListFragment fragment = new NewGameTopListFragment();
        Activity activity = host(fragment);
        waitUntil(() -> shows(activity, "Farm Days"));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // the server's 8 released games, loaded once on the first showing
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(8, list.getAdapter().getItemCount());
        // a refresh loads them again in place of the old rows
        fragment.onRefresh();
        waitUntil(() -> Collections.frequency(server.answered, "new_game_top") == 2);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void tryPlayListOpensATrialsTasks() {
        Activity activity = host(TryGamePlayListFragment.newInstance());
        waitUntil(() -> shows(activity, "Dragon Realm") && shows(activity, "送70积分"));
        tap(activity, "Dragon Realm");
        waitUntil(() -> shows(activity, "Reach level 10  +50 points"));
    }

    @Test
    public void tryPlayRankingSwitchesFromLevelToPower() {
        TryGameInfoVo.RankingListVo ranking = new Gson().fromJson("{\"level\":[{\"rank\":1,\"role_name\":\"Ayla\",\"server_name\":\"S1\",\"value\":\"88\"}],"
                + "\"attach\":[{\"rank\":1,\"role_name\":\"Bram\",\"server_name\":\"S2\",\"value\":\"9000\"}]}", TryGameInfoVo.RankingListVo.class);
        Activity activity = host(RankingListFragment.newInstance(ranking));
        waitUntil(() -> shows(activity, "Ayla") && shows(activity, "等级"));
        assertFalse(shows(activity, "Bram"));
        ScreenTests.findText(activity.getWindow().getDecorView(), "战力榜").performClick();
        waitUntil(() -> shows(activity, "Bram") && shows(activity, "战力") && !shows(activity, "Ayla"));
    }

    private static LunboGameDataBeanVo.DataBean slide(String colour) {
        LunboGameDataBeanVo.DataBean slide = new LunboGameDataBeanVo.DataBean();
        slide.setGameid(7);
        slide.setGamename("Blade Storm");
        slide.bg_colors = List.of(colour);
        return slide;
    }

    @Test
    public void aBannerSlideShadesItsBottomInItsOwnColourWithOrWithoutAlpha() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LunboGameDataBeanVo.DataBean> slides = List.of(slide("#1A2B3C"), slide("#80445566"));
        MainTopBannerAdapter adapter = new MainTopBannerAdapter(activity, slides);
        MainTopBannerAdapter.ViewHolder page = adapter.onCreateHolder(new FrameLayout(activity), 0);
        adapter.onBindView(page, slides.get(0), 0, 2);
        assertEquals(0xFF1A2B3C, ((GradientDrawable) page.bgView2.getBackground()).getColor().getDefaultColor());
        // the page is reused for the next slide, whose colour carries an alpha byte
        adapter.onBindView(page, slides.get(1), 1, 2);
        assertEquals(0xFF445566, ((GradientDrawable) page.bgView2.getBackground()).getColor().getDefaultColor());
        assertEquals(0xFF445566, ((GradientDrawable) page.bgView1.getBackground()).getColors()[2]);
    }

    @Test
    public void recommendPageToastsTheServersErrorAndShowsNoBlocks() {
        server.table("home_recommend").get(0).getAsJsonObject().getAsJsonArray("gameids").add(99);
        Activity activity = host(new MainGameRecommendFragment());
        waitUntil(() -> ShadowToast.getLatestToast() != null
                && "no games with gameid 99".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        assertFalse(shows(activity, "热门推荐"));
    }

    @Test
    public void scrollingToTheEndOfAGenreShowsTheNextGenre() throws Exception {
        Activity activity = host(MainGameFragment.newInstance(1, 11, false));
        waitUntil(() -> shows(activity, "Dragon Realm"));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // a list that fills the screen asks for a second stop at its end
        dragUp(list);
        waitUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        dragUp(list);
        waitUntil(() -> shows(activity, "Sky Legends") && !shows(activity, "Dragon Realm"));
    }
}
