package com.quavizo.app.core.view.community.user;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.shows;
import static com.quavizo.app.core.view.community.Screens.find;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import apiserver.StubApiServer;

/** A user's played games, the longest played first with the hours; none gives the empty row. */
@RunWith(RobolectricTestRunner.class)
public class CommunityUserGameListFragmentTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheUsersGames() throws Exception {
        Activity activity = open(CommunityUserGameListFragment.newInstance(1001));
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Dragon Realm") && shows(root, "12小时") && shows(root, "Three Kingdoms"));
    }

    @Test
    public void anEmptyNextPageShowsTheEndRow() throws Exception {
        CommunityUserGameListFragment list = CommunityUserGameListFragment.newInstance(1001);
        View root = open(list).getWindow().getDecorView();
        await(() -> shows(root, "Dragon Realm"));
        list.onLoadMore();
        await(() -> shows(root, "没有更多了"));
    }

    @Test
    public void aPlayedGameOpensItsDetail() throws Exception {
        signIn(1001);
        Activity activity = open(CommunityUserGameListFragment.newInstance(1001));
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Dragon Realm"));
        ShadowToast.reset();
        ((View) find(root, "Dragon Realm").getParent().getParent()).performClick();
        assertNull(ShadowToast.getLatestToast());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), next.getComponent().getClassName());
        signIn(0);
    }

    @Test
    public void userWithoutGamesSeesTheEmptyRow() throws Exception {
        Activity activity = open(CommunityUserGameListFragment.newInstance(1002));
        await(() -> activity.findViewById(R.id.iv_error_icon) != null && activity.findViewById(R.id.iv_error_icon).isShown());
    }
}
