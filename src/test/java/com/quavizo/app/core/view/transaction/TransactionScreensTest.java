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

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.app.core.R;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.game.GameDetailInfoFragment;
import com.quavizo.app.core.view.kefu.NewKefuCenterFragment;
import com.quavizo.app.db.table.search.SearchGameDbInstance;
import com.quavizo.app.db.table.search.SearchGameVo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quavizo.app.base.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TransactionScreensTest {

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
    public void boughtAccountsOpenTheirDetailAndTellHowToLogIn() {
        FragmentHolderActivity activity = host(new TransactionMyBoughtFragment());
        waitUntil(() -> shows(activity, "小号：小号甲"));
        assertTrue(shows(activity, "小号：小号乙"));
        assertFalse(shows(activity, "小号：小号丙"));

        activity.findViewById(com.tsyuleqeq.btgame.R.id.tv_look).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.tsyuleqeq.btgame.R.id.btn_got_it).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        rowWith(activity, "小号：小号甲").findViewById(com.tsyuleqeq.btgame.R.id.tv_buy).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof GameDetailInfoFragment);
        // the account's own game, Dragon Realm, not its account id 7
        assertEquals(1, top(activity, R.id.content).getArguments().getInt("gameid"));
    }

    @Test
    public void noBoughtAccountsShowTheEmptyRow() {
        server.table("trade_zero_buy").remove(1);
        server.table("trade_zero_buy").remove(0);
        FragmentHolderActivity activity = host(new TransactionMyBoughtFragment());
        XRecyclerView list = activity.findViewById(com.tsyuleqeq.btgame.R.id.recyclerview);
        waitUntil(() -> server.answered.contains("trade_zero_buy_list") && list.getAdapter().getItemCount() > 0);
        waitUntil(() -> ((BaseRecyclerAdapter<?>) ((TransactionMyBoughtFragment) top(activity, R.id.content)).adapter).getItems().get(0) instanceof EmptyDataVo);
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(com.tsyuleqeq.btgame.R.id.et_search)).setText(text);
    }

    @Test
    public void aGamePickedFromTheSearchGoesBackAndIsKeptInTheHistory() {
        FragmentHolderActivity activity = host(new TransactionSearchFragment());
        type(activity, "sky");
        waitUntil(() -> shows(activity, "Sky Legends"));
        assertFalse(shows(activity, "Dragon Realm"));

        rowWith(activity, "Sky Legends").performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("2", Shadows.shadowOf(activity).getResultIntent().getStringExtra("gameid"));
        assertEquals("Sky Legends", Shadows.shadowOf(activity).getResultIntent().getStringExtra("gamename"));
        waitUntil(() -> SearchGameDbInstance.getInstance().getTop10ByType(3).size() == 1);
        assertEquals("Sky Legends", SearchGameDbInstance.getInstance().getTop10ByType(3).get(0).gamename);
    }

    @Test
    public void historyShowsUntilItsGameIsDeleted() {
        SearchGameVo vo = new SearchGameVo();
        vo.setGameid(1);
        vo.setGamename("Dragon Realm");
        vo.setSearch_type(3);
        vo.setAdd_time(System.currentTimeMillis());
        SearchGameDbInstance.getInstance().saveSearchGame(vo);
        FragmentHolderActivity activity = host(new TransactionSearchFragment());
        waitUntil(() -> shows(activity, "Dragon Realm"));

        activity.findViewById(com.tsyuleqeq.btgame.R.id.iv_delete).performClick();
        waitUntil(() -> !shows(activity, "Dragon Realm"));
        assertTrue(SearchGameDbInstance.getInstance().getTop10ByType(3).isEmpty());
    }

    @Test
    public void aSearchFindingNothingSaysSo() {
        FragmentHolderActivity activity = host(new TransactionSearchFragment());
        type(activity, "nothing like this");
        waitUntil(() -> server.answered.contains("trade_search_game") && ShadowToast.getLatestToast() != null
                && "没有搜索到您想要的游戏".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
    }

    @Test
    public void noticePageShowsTheRules() {
        FragmentHolderActivity activity = host(new TransactionNoticeFragment());
        assertTrue(shows(activity, "交易须知"));
        assertTrue(shows(activity, activity.getString(com.tsyuleqeq.btgame.R.string.string_transaction_notice)));
    }

    @Test
    public void specificationPageOpensCustomerService() {
        FragmentHolderActivity activity = host(new TransactionSpecificationFragment());
        assertTrue(shows(activity, "商品审核规范"));
        activity.findViewById(com.tsyuleqeq.btgame.R.id.tv_kefu).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof NewKefuCenterFragment);
    }
}
