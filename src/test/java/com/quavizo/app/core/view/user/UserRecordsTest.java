package com.quavizo.app.core.view.user;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavizo.app.core.view.currency.CurrencyMainFragment;
import com.quavizo.app.core.view.user.newvip.VipExclusiveGiftFragment;
import com.quavizo.app.core.view.user.provincecard.ProvinceCardRecordFragment;
import com.quavizo.app.core.view.user.vip.UserGrowthValueDetailFragment;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UserRecordsTest {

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

    @Test
    public void coinsShowIncomeAndSpendingTabs() {
        Activity activity = host(new CurrencyMainFragment());
        waitUntil(() -> shows(activity, "+100.0"));
        assertTrue(shows(activity, "活动奖励"));
        assertFalse(shows(activity, "-30.0"));

        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        waitUntil(() -> shows(activity, "-30.0"));
        assertTrue(shows(activity, "游戏消费"));
    }

    @Test
    public void growthValueHistoryPagesToItsEnd() {
        UserGrowthValueDetailFragment page = new UserGrowthValueDetailFragment();
        Activity activity = host(page);
        waitUntil(() -> shows(activity, "充值获得成长值 1"));
        waitUntil(() -> shows(activity, "+120"));
        // the page loads its first page twice (created, then first seen): both answers are in before paging on
        waitUntil(() -> java.util.Collections.frequency(server.answered, "vip_growth_list") == 2);
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertFalse(shows(activity, "没有更多了"));

        page.onLoadMore();
        waitUntil(() -> shows(activity, "充值获得成长值 15"));
        assertTrue(shows(activity, "没有更多了"));
    }

    @Test
    public void vipGiftShowsTheWeekRewards() {
        Activity activity = host(new VipExclusiveGiftFragment());
        waitUntil(() -> shows(activity, "周三"));
        assertTrue(shows(activity, "金币x20礼包"));
        assertTrue(shows(activity, "VIP宝箱礼包"));
    }

    @Test
    public void savingCardRecordsShowOrdersAndChanges() {
        ProvinceCardRecordFragment page = new ProvinceCardRecordFragment();
        Activity activity = host(page);
        waitUntil(() -> shows(activity, "30天月卡"));
        assertTrue(shows(activity, "省钱卡"));

        page.findViewById(R.id.change).performClick();
        waitUntil(() -> shows(activity, "已变更"));
        assertTrue(shows(activity, "特惠卡"));
    }

    @Test
    public void noSavingCardOrdersShowTheEmptyRow() {
        server.table("province_card_orders").remove(0);
        ProvinceCardRecordFragment page = new ProvinceCardRecordFragment();
        host(page);
        RecyclerView list = page.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        waitUntil(() -> list.getChildCount() == 1);
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_error_icon).isShown());
    }
}
