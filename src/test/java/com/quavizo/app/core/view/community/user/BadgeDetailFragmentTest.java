package com.quavizo.app.core.view.community.user;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StubApiServer;

/** A badge's detail page: wearing the level the user has, and taking it off again. */
@RunWith(RobolectricTestRunner.class)
public class BadgeDetailFragmentTest {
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
    public void wearAndTakeOffTheBadge() throws Exception {
        Activity activity = open(BadgeDetailFragment.newInstance(1, "1"));
        TextView action = activity.findViewById(R.id.tv_action);
        await(() -> "佩戴".contentEquals(action.getText()));
        assertEquals("LV1", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());

        action.performClick();
        await(() -> "取消佩戴".contentEquals(action.getText()));
        assertEquals("1", server.find("community_users", "uid", "1001").get("wear_badge").getAsString());

        action.performClick();
        await(() -> "佩戴".contentEquals(action.getText()));
        assertFalse(server.find("community_users", "uid", "1001").has("wear_badge"));
    }
}
