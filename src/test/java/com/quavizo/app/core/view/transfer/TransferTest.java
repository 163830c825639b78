package com.quavizo.app.core.view.transfer;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.rowWith;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.top;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.ScreenTests;
import com.quavizo.app.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TransferTest {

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
    public void applyingForARewardShowsInTheRecordsAndItsDetail() {
        TransferGameListFragment page = TransferGameListFragment.newInstance(1);
        FragmentHolderActivity activity = host(page);
        waitUntil(() -> shows(activity, "消耗点数：100"));
        assertTrue(shows(activity, "0"));

        rowWith(activity, "消耗点数：100").findViewById(com.tsyuleqeq.btgame.R.id.tv_transfer_apply).performClick();
        waitUntil(() -> shows(activity, "1"));
        assertEquals(900, server.find("transfer_points", "uid", "1001").get("points").getAsInt());

        rowWith(activity, "我的转游申请：").findViewById(com.tsyuleqeq.btgame.R.id.ll_my_transfers).performClick();
        waitUntil(() -> shows(activity, "-100"));
        assertTrue(top(activity, R.id.content) instanceof TransferRecordListFragment);
        assertTrue(shows(activity, "900"));

        rowWith(activity, "-100").findViewById(com.tsyuleqeq.btgame.R.id.tv_game_name).performClick();
        waitUntil(() -> shows(activity, "ZY-8848-0001"));
        assertTrue(top(activity, R.id.content) instanceof TransferRecordFragment);
        assertTrue(shows(activity, "转游礼包一份"));
        // the user's role in the game, from the server's data
        assertTrue(shows(activity, "680") && shows(activity, "1010001") && shows(activity, "龙骑士"));

        activity.findViewById(com.tsyuleqeq.btgame.R.id.tv_code_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZY-8848-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aFailedLoadMoreAsksTheSamePageAgain() {
        ScreenTests.aFailedLoadMoreAsksTheSamePageAgain("transfer_record_list", new TransferRecordListFragment());
    }

    @Test
    public void aRewardNotYetOpenIsNotApplied() {
        TransferGameListFragment page = TransferGameListFragment.newInstance(1);
        FragmentHolderActivity activity = host(page);
        waitUntil(() -> shows(activity, "消耗点数：300"));
        rowWith(activity, "消耗点数：300").findViewById(com.tsyuleqeq.btgame.R.id.tv_transfer_apply).performClick();
        waitUntil(() -> true);
        assertEquals(0, server.table("transfer_applies").size());
        assertEquals(1000, server.find("transfer_points", "uid", "1001").get("points").getAsInt());
    }
}
