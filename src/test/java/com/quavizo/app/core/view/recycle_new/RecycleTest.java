package com.quavizo.app.core.view.recycle_new;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.rowWith;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.top;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavizo.app.core.R;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.ScreenTests;
import com.quavizo.app.core.view.recycle.XhRecycleRecordListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecycleTest {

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
    public void recyclingAnAccountTakesItOffTheList() {
        FragmentHolderActivity activity = host(new XhNewRecycleMainFragment());
        waitUntil(() -> shows(activity, "小号：小号A"));
        assertFalse(shows(activity, "小号：小号C"));

        rowWith(activity, "小号：小号A").findViewById(com.tsyuleqeq.btgame.R.id.tv_action).performClick();
        waitUntil(() -> shows(activity, "10元代金券"));
        assertTrue(top(activity, R.id.content) instanceof XhNewRecycleDetailFragment);
        rowWith(activity, "10元代金券").findViewById(com.tsyuleqeq.btgame.R.id.tv_card_tips).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((XhNewRecycleDetailFragment) top(activity, R.id.content)).findViewById(com.tsyuleqeq.btgame.R.id.tv_action).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof XhNewRecycleMainFragment && !shows(activity, "小号：小号A"));
        assertTrue(shows(activity, "小号：小号B"));
        assertEquals(1, server.table("xh_recycle_records").size());
    }

    @Test
    public void unrecoverableAccountsHaveTheirOwnList() {
        FragmentHolderActivity activity = host(new XhNewRecycleMainFragment());
        waitUntil(() -> shows(activity, "查看不可回收小号"));
        rowWith(activity, "查看不可回收小号").findViewById(com.tsyuleqeq.btgame.R.id.tv_action).performClick();
        waitUntil(() -> shows(activity, "小号：小号C"));
        assertTrue(top(activity, R.id.content) instanceof XhUnRecoverableListFragment);
    }

    @Test
    public void aRecycledAccountIsBoughtBack() {
        server.find("xh_accounts", "id", "2").addProperty("recycled", 1);
        com.google.gson.JsonObject record = server.insert("xh_recycle_records", "id");
        record.addProperty("uid", 1001);
        record.addProperty("account_id", 2);
        record.addProperty("gamename", "Sky Legends");
        record.addProperty("xh_showname", "小号B");
        record.addProperty("hs_gold_total", 12);
        record.addProperty("ransom_status", 1);

        FragmentHolderActivity activity = host(new XhRecycleRecordListFragment());
        waitUntil(() -> shows(activity, "赎回"));
        rowWith(activity, "小号B").findViewById(com.tsyuleqeq.btgame.R.id.tv_action).performClick();
        waitUntil(() -> !shows(activity, "赎回"));
        assertEquals(2, record.get("ransom_status").getAsInt());
        assertEquals(0, server.find("xh_accounts", "id", "2").get("recycled").getAsInt());
    }

    @Test
    public void aFailedRecordLoadMoreAsksTheSamePageAgain() {
        ScreenTests.aFailedLoadMoreAsksTheSamePageAgain("xh_recycle_record_list", new XhRecycleRecordListFragment());
    }
}
