package com.quavizo.app.core.view.community.user;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.find;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.signIn;

import android.view.View;

import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StubApiServer;

/** A user's game footprint: the games they looked at. */
@RunWith(RobolectricTestRunner.class)
public class GameFootPrintFragmentTest {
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
    public void showsTheGamesTheUserLookedAt() throws Exception {
        View root = open(GameFootPrintFragment.newInstance(1001)).getWindow().getDecorView();
        await(() -> find(root, "Sky Legends") != null);
    }

    @Test
    public void userWithoutFootprintsSeesTheEmptyRow() throws Exception {
        signIn(1002);
        View root = open(GameFootPrintFragment.newInstance(1002)).getWindow().getDecorView();
        await(() -> root.findViewById(R.id.iv_error_icon) != null && root.findViewById(R.id.iv_error_icon).isShown());
        signIn(0);
    }
}
