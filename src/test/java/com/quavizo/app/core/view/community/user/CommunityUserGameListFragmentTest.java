package com.quavizo.app.core.view.community.user;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.shows;

import android.app.Activity;
import android.view.View;

import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void userWithoutGamesSeesTheEmptyRow() throws Exception {
        Activity activity = open(CommunityUserGameListFragment.newInstance(1002));
        await(() -> activity.findViewById(R.id.iv_error_icon) != null && activity.findViewById(R.id.iv_error_icon).isShown());
    }
}
