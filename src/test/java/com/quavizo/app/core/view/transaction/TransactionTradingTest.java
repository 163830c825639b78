package com.quavizo.app.core.view.transaction;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.rowWith;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.top;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.app.core.R;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.recycle_new.XhNewRecycleMainFragment;
import com.quavizo.app.core.view.transaction.buy.TransactionBuyFragment;
import com.quavizo.app.core.view.transaction.record.TransactionRecordFragment1;
import com.quavizo.app.core.view.transaction.sell.TransactionSellFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.StubApiServer;
import cn.iwgang.countdownview.CountdownView;

/** The trading hub and the pages it opens, against the stand-in server's exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TransactionTradingTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
    }

    @After
    public void tearDown() {
        signIn(0);
        server.stop();
    }

    private static String lastToast() {
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static FragmentHolderActivity menu() {
        FragmentHolderActivity activity = host(TransactionMenuFragment.newInstance());
        waitUntil(() -> shows(activity, "账号交易"));
        return activity;
    }

    @Test
    public void theHubOpensGoodsOnSaleAndTheOnePriceOnes() {
        FragmentHolderActivity activity = menu();
        activity.findViewById(com.tsyuleqeq.btgame.R.id.con_2).performClick();
        waitUntil(() -> shows(activity, "满级战士号"));
        assertTrue(top(activity, R.id.content) instanceof TransactionMainFragment1);
        assertTrue(shows(activity, "一口价法师号"));
        assertFalse(shows(activity, "待审核的号"));
        activity.onBackPressed();

        waitUntil(() -> top(activity, R.id.content) instanceof TransactionMenuFragment);
        activity.findViewById(com.tsyuleqeq.btgame.R.id.con_4).performClick();
        waitUntil(() -> shows(activity, "一口价法师号"));
        assertFalse(shows(activity, "满级战士号"));
    }

    @Test
    public void anEmptyGoodsPageShowsTheEmptyRow() {
        StubApiServer.Handler original = StubApiServer.handler("trade/search_page");
        StubApiServer.register("trade/search_page", r -> new java.util.ArrayList<>());
        try {
            FragmentHolderActivity activity = menu();
            activity.findViewById(com.tsyuleqeq.btgame.R.id.con_2).performClick();
            waitUntil(() -> activity.findViewById(com.tsyuleqeq.btgame.R.id.iv_error_icon) != null);
        } finally {
            StubApiServer.register("trade/search_page", original);
        }
    }

    @Test
    public void sellingAndRecordsNeedASignedInUser() {
        FragmentHolderActivity activity = menu();
        activity.findViewById(com.tsyuleqeq.btgame.R.id.con_5).performClick();
        activity.findViewById(com.tsyuleqeq.btgame.R.id.con_6).performClick();
        waitUntil(() -> "请先登录".equals(lastToast()));
        assertTrue(top(activity, R.id.content) instanceof TransactionMenuFragment);

        signIn(1001);
        activity.findViewById(com.tsyuleqeq.btgame.R.id.con_3).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof XhNewRecycleMainFragment);
    }

    @Test
    public void anUnpaidTradePastItsEndIsOnSaleAgain() {
        signIn(1001);
        com.google.gson.JsonObject good = server.find("trade_goods", "gid", "1");
        good.addProperty("goods_status", 4);
        good.addProperty("buyer_uid", 1001);
        good.addProperty("endTime", System.currentTimeMillis() - 1000);
        FragmentHolderActivity activity = records();
        assertFalse(shows(activity, "满级战士号"));
        assertEquals(3, good.get("goods_status").getAsInt());
    }

    @Test
    public void anAccountPutUpForSaleWaitsForReview() {
        signIn(1001);
        FragmentHolderActivity activity = menu();
        activity.findViewById(com.tsyuleqeq.btgame.R.id.con_5).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof TransactionSellFragment);
        activity.findViewById(com.tsyuleqeq.btgame.R.id.tv_submit).performClick();
        assertEquals("请选择游戏", lastToast());

        activity.findViewById(com.tsyuleqeq.btgame.R.id.tv_game_name).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof TransactionSearchFragment);
        ((EditText) activity.findViewById(com.tsyuleqeq.btgame.R.id.et_search)).setText("three");
        waitUntil(() -> shows(activity, "Three Kingdoms"));
        rowWith(activity, "Three Kingdoms").performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof TransactionSellFragment && shows(activity, "Three Kingdoms"));

        ((EditText) activity.findViewById(com.tsyuleqeq.btgame.R.id.et_title)).setText("新上架的号");
        ((EditText) activity.findViewById(com.tsyuleqeq.btgame.R.id.et_price)).setText("88");
        activity.findViewById(com.tsyuleqeq.btgame.R.id.tv_submit).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof TransactionMenuFragment);
        com.google.gson.JsonObject good = server.find("trade_goods", "goods_title", "新上架的号");
        assertEquals("1001", good.get("uid").getAsString());
        assertEquals("3", good.get("gameid").getAsString());
        assertEquals(1, good.get("goods_status").getAsInt());
    }

    private static FragmentHolderActivity records() {
        FragmentHolderActivity activity = menu();
        activity.findViewById(com.tsyuleqeq.btgame.R.id.con_6).performClick();
        waitUntil(() -> shows(activity, "我的在售号") && shows(activity, "被拒的号"));
        assertTrue(top(activity, R.id.content) instanceof TransactionRecordFragment1);
        return activity;
    }

    private static TextView button(View row, int which) {
        return row.findViewById(which == 1 ? com.tsyuleqeq.btgame.R.id.tv_btn_action_1 : com.tsyuleqeq.btgame.R.id.tv_btn_action_2);
    }

    @Test
    public void aGoodOnSaleGetsANewPriceAndIsDelisted() {
        signIn(1001);
        server.find("trade_goods", "gid", "3").addProperty("profit_rate", 0.05);
        FragmentHolderActivity activity = records();
        View row = rowWith(activity, "我的在售号");
        assertTrue(shows(activity, "出售中"));
        // a BT game's good at a tenth of its worth or less is marked as a bargain; others carry no mark
        assertEquals("0.5折", ((TextView) row.findViewById(com.tsyuleqeq.btgame.R.id.tv_percent)).getText().toString());
        assertTrue(shows(activity, "抄底"));
        assertEquals(View.GONE, rowWith(activity, "被拒的号").findViewById(com.tsyuleqeq.btgame.R.id.layout_percent).getVisibility());
        assertEquals("改价", button(row, 1).getText().toString());
        button(row, 1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.tsyuleqeq.btgame.R.id.et_price)).setText("180");
        ShadowDialog.getLatestDialog().findViewById(com.tsyuleqeq.btgame.R.id.tv_confirm).performClick();
        waitUntil(() -> shows(activity, "180"));

        // the server refuses a price of nothing, and says why
        button(rowWith(activity, "我的在售号"), 1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.tsyuleqeq.btgame.R.id.et_price)).setText("0");
        ShadowDialog.getLatestDialog().findViewById(com.tsyuleqeq.btgame.R.id.tv_confirm).performClick();
        waitUntil(() -> "the price must be above 0".equals(lastToast()));
        assertEquals("180", server.find("trade_goods", "gid", "3").get("goods_price").getAsString());

        button(rowWith(activity, "我的在售号"), 2).performClick();
        waitUntil(() -> shows(activity, "已下架"));
        assertEquals(-2, server.find("trade_goods", "gid", "3").get("goods_status").getAsInt());
    }

    @Test
    public void aRejectedGoodShowsWhyIsEditedAndDeleted() {
        signIn(1001);
        FragmentHolderActivity activity = records();
        assertTrue(shows(activity, "审核未通过"));
        assertTrue(shows(activity, "截图不清晰"));
        button(rowWith(activity, "被拒的号"), 1).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof TransactionSellFragment
                && "被拒的号".equals(((EditText) activity.findViewById(com.tsyuleqeq.btgame.R.id.et_title)).getText().toString()));
        ((EditText) activity.findViewById(com.tsyuleqeq.btgame.R.id.et_title)).setText("重新提交的号");
        activity.findViewById(com.tsyuleqeq.btgame.R.id.tv_submit).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof TransactionRecordFragment1 && shows(activity, "重新提交的号"));
        assertTrue(shows(activity, "待审核"));

        server.find("trade_goods", "gid", "4").addProperty("goods_status", -1);
        ((TransactionRecordFragment1) top(activity, R.id.content)).onFragmentResult(0, 0, null);
        waitUntil(() -> shows(activity, "审核未通过"));
        button(rowWith(activity, "重新提交的号"), 2).performClick();
        waitUntil(() -> !shows(activity, "重新提交的号"));
    }

    @Test
    public void aRejectedGoodBackOnSaleNoLongerOpensTheSpecification() {
        signIn(1001);
        FragmentHolderActivity activity = records();
        server.find("trade_goods", "gid", "4").addProperty("goods_status", 3);
        ((TransactionRecordFragment1) top(activity, R.id.content)).onFragmentResult(0, 0, null);
        waitUntil(() -> !shows(activity, "审核未通过"));
        // the rows are rebound in place: no status text keeps the rejected row's link
        for (String title : new String[]{"被拒的号", "我的在售号"}) {
            View status = rowWith(activity, title).findViewById(com.tsyuleqeq.btgame.R.id.tv_transaction_good_status);
            assertFalse(status.hasOnClickListeners());
        }
    }

    @Test
    public void aBoughtGoodStaysUnpaidInTradeUntilDropped() {
        signIn(1001);
        FragmentHolderActivity activity = menu();
        activity.findViewById(com.tsyuleqeq.btgame.R.id.con_2).performClick();
        waitUntil(() -> shows(activity, "满级战士号"));
        rowWith(activity, "满级战士号").performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof TransactionBuyFragment && shows(activity, "￥128"));
        activity.findViewById(com.tsyuleqeq.btgame.R.id.tv_pay).performClick();
        waitUntil(() -> lastToast().startsWith("支付未完成"));
        assertEquals(4, server.find("trade_goods", "gid", "1").get("goods_status").getAsInt());
        activity.onBackPressed();
        activity.onBackPressed();

        waitUntil(() -> top(activity, R.id.content) instanceof TransactionMenuFragment);
        activity.findViewById(com.tsyuleqeq.btgame.R.id.con_6).performClick();
        waitUntil(() -> shows(activity, "满级战士号"));
        View row = rowWith(activity, "满级战士号");
        assertTrue(shows(activity, "交易中"));
        assertEquals("立即付款", button(row, 1).getText().toString());
        CountdownView countdown = row.findViewById(com.tsyuleqeq.btgame.R.id.tv_count_down_transaction_time);
        assertTrue(countdown.getText().toString().matches("1[45]:\\d\\d"));

        button(row, 2).performClick();
        waitUntil(() -> !shows(activity, "满级战士号"));
        assertEquals(3, server.find("trade_goods", "gid", "1").get("goods_status").getAsInt());
    }
}
