package com.quavizo.app.core.view.game.forum;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static com.quavizo.app.core.view.game.GameDetailTest.toast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class ForumScreensTest {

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
    public void postDetailShowsThePostAndTogglesTheLike() {
        FragmentHolderActivity activity = host(ForumDetailFragment.newInstance("1"));
        waitUntil(() -> shows(activity, "Beginner guide") && shows(activity, "3"));
        activity.findViewById(R.id.tv_forum_like).performClick();
        waitUntil(() -> shows(activity, "4"));
        assertEquals("点赞成功", toast());
        activity.findViewById(R.id.tv_forum_like).performClick();
        waitUntil(() -> shows(activity, "3"));
        assertEquals(3, server.find("forum_topics", "tid", "1").get("like_count").getAsInt());
    }

    @Test
    public void aLongPostNeedsATitleAndIsPublished() {
        int before = server.table("forum_topics").size();
        FragmentHolderActivity activity = host(ForumPostLongFragment.newInstance("2", "", "Sky Legends"));
        ((EditText) activity.findViewById(R.id.et_long)).setText("A long story begins.");
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals("请输入标题", toast());
        ((EditText) activity.findViewById(R.id.et_title)).setText("Story");
        activity.findViewById(R.id.tv_push).performClick();
        waitUntil(() -> server.table("forum_topics").size() == before + 1);
        JsonObject post = server.table("forum_topics").get(before).getAsJsonObject();
        assertEquals("Story", post.get("title").getAsString());
        assertEquals("2", post.get("feature").getAsString());
        assertEquals("2", post.get("gameid").getAsString());
    }
}
