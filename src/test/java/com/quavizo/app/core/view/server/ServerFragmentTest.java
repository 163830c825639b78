package com.quavizo.app.core.view.server;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quavizo.app.core.view.main.MainActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import apiserver.StubApiServer;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.shows;

/** MainActivity's server tab: today's server openings from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerFragmentTest {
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
    public void serverTabShowsTodaysServers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_id", MainActivity.TAB_SERVER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "S101 Fire") && shows(root, "Sky Legends"));
        assertTrue(!shows(root, "S5 Wind"));
        // The first tab asks for its own game type alone.
        assertTrue(!shows(root, "Puzzle Garden"));

        // The second tab adds its own list beside the first one.
        activity.findViewById(R.id.rb_tab_2).performClick();
        ServerFragment page = (ServerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> page.getChildFragmentManager().getFragments().size() == 2);
    }

    @Test
    public void noServersShowsTheEmptyRow() throws Exception {
        server.table("servers").asList().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_id", MainActivity.TAB_SERVER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.iv_error_icon) != null && activity.findViewById(R.id.iv_error_icon).isShown());
    }
}
