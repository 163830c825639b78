package com.quavizo.app.core.view.community.user;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.find;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.shows;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StubApiServer;

/** A user's community page: the header, the posts tab, the likes tab (own page only) and the badge row. */
@RunWith(RobolectricTestRunner.class)
public class CommunityUserPageTest {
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
    public void ownPageTakesBackALikeAndOpensTheBadges() throws Exception {
        View root = open(NewCommunityUserFragment.newInstance(1001)).getWindow().getDecorView();
        await(() -> shows(root, "Player One") && shows(root, "IP: Hangzhou") && shows(root, "12"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_vip).getVisibility());

        root.findViewById(R.id.ll_forum).performClick();
        await(() -> find(root, "Beginner guide") != null);
        root.findViewById(R.id.ll_like).performClick();
        await(() -> find(root, "Best guild?") != null);
        ((View) find(root, "Best guild?").getParent()).findViewById(R.id.ll_like).performClick();
        await(() -> find(root, "Best guild?") == null);
        assertEquals(0, server.find("forum_topics", "tid", "2").get("like_count").getAsInt());

        root.findViewById(R.id.ll_badge).performClick();
        await(() -> find(root, "已获得徽章 ") != null);
    }

    @Test
    public void aPostOfTheOwnPageOpensItsDetail() throws Exception {
        View root = open(NewCommunityUserFragment.newInstance(1001)).getWindow().getDecorView();
        await(() -> shows(root, "Player One"));
        root.findViewById(R.id.ll_forum).performClick();
        await(() -> find(root, "Beginner guide") != null);
        // the row's own tap target is its root view
        ((View) find(root, "Beginner guide").getParent()).performClick();
        await(() -> shows(root, "帖子详情") && !root.findViewById(R.id.ll_forum).isShown());
    }

    @Test
    public void anotherUsersPageHasNoLikesTab() throws Exception {
        View root = open(NewCommunityUserFragment.newInstance(1002)).getWindow().getDecorView();
        await(() -> shows(root, "Player Two") && shows(root, "IP: -"));
        assertFalse(root.findViewById(R.id.ll_like).isShown());
        root.findViewById(R.id.ll_forum).performClick();
        await(() -> find(root, "Best guild?") != null);
    }
}
