package com.quavizo.app.core.view.community.user;

import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.find;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.shows;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.StubApiServer;

/** The badge pages: a user's badges by classification, the showcase the owner sets, another user's badge. */
@RunWith(RobolectricTestRunner.class)
public class BadgePagesTest {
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
    public void ownerShowsABadgeThenTakesItOff() throws Exception {
        Activity activity = open(UserBadgeFragment.newInstance(1001));
        View root = activity.getWindow().getDecorView();
        // the classifications as tabs, the count of badges got, and the header from the user's community card
        await(() -> shows(root, "社区") && shows(root, "游戏") && shows(root, "Poster") && shows(root, "Player One"));
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_badge_count)).getText().toString());

        root.findViewById(R.id.tv_set_show).performClick();
        View badgePageCount = root.findViewById(R.id.tv_badge_count);
        await(() -> !badgePageCount.isShown() && find(root, "Gamer") != null);
        ((View) find(root, "Poster").getParent()).performClick();
        await(() -> shows(root, "展示中") && shows(root, "添加徽章") && find(root, "Poster") != find(root, "Gamer"));
        assertEquals(1, server.where("badge_shows", "uid", "1001").size());
        TextView firstSlot = root.findViewById(R.id.tv_badge_1);
        await(() -> "Poster".contentEquals(firstSlot.getText()));

        root.findViewById(R.id.iv_badge_delate_1).performClick();
        await(() -> "添加徽章".contentEquals(firstSlot.getText()));
        assertTrue(server.where("badge_shows", "uid", "1001").isEmpty());
    }

    @Test
    public void aBadgeOpensItsDetailOverThePageAndBackReturnsToTheGrid() throws Exception {
        Activity activity = open(UserBadgeFragment.newInstance(1001));
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Poster"));
        // the grid is a page of the badge page's pager
        ((View) find(root, "Poster").getParent()).findViewById(R.id.iv_icon).performClick();
        View count = root.findViewById(R.id.tv_badge_count);
        waitUntil(() -> find(root, "佩戴") != null && find(root, "佩戴").getWidth() > 0 && !count.isShown());
        activity.onBackPressed();
        await(() -> count.isShown() && shows(root, "Poster") && find(root, "佩戴") == null);
    }

    @Test
    public void anotherUsersBadgeTellsHowItIsGot() throws Exception {
        View root = open(UserBadgeFragment.newInstance(1002)).getWindow().getDecorView();
        await(() -> shows(root, "Veteran") && shows(root, "Poster"));
        assertEquals("1", ((TextView) root.findViewById(R.id.tv_badge_count)).getText().toString());

        // one they have not got
        ((View) find(root, "Poster").getParent()).findViewById(R.id.iv_icon).performClick();
        assertEquals("ta未获得此徽章", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        ((View) find(root, "Veteran").getParent()).findViewById(R.id.iv_icon).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Stay 1 year", ((TextView) dialog.findViewById(R.id.tv_condition)).getText().toString());
        assertEquals("LV1", ((TextView) dialog.findViewById(R.id.tv_level)).getText().toString());
    }
}
