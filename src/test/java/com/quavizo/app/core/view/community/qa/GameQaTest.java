package com.quavizo.app.core.view.community.qa;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.rowWith;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.top;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static com.quavizo.app.core.view.game.GameDetailTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class GameQaTest {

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
    public void aQuestionIsOpenedFromTheListAndAnswered() {
        FragmentHolderActivity activity = host(GameQaCollListFragment.newInstance(1));
        waitUntil(() -> shows(activity, "Which class is best to start?") && shows(activity, "0个回答"));
        rowWith(activity, "How do I reset skills?").performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof GameQaDetailFragment && shows(activity, "Dragon Realm"));
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入回答内容", toast());
        ((EditText) activity.findViewById(R.id.et_answer)).setText("Visit the trainer.");
        activity.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> shows(activity, "Player One：Visit the trainer.") && shows(activity, "1个回答"));
        assertEquals(1, server.find("game_questions", "qid", "2").get("a_count").getAsInt());
        activity.onBackPressed();
        waitUntil(() -> top(activity, R.id.content) instanceof GameQaCollListFragment && !shows(activity, "0个回答"));
    }

    @Test
    public void theGamesAUserPlayedShowAndOpenTheirDetail() {
        FragmentHolderActivity activity = host(UserPlayGameListFragment.newInstance(1001));
        waitUntil(() -> shows(activity, "Dragon Realm"));
        rowWith(activity, "Dragon Realm").findViewById(R.id.ll_game).performClick();
        assertEquals(FragmentHolderActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWhoPlayedNothingSeesTheEmptyRow() {
        signIn(1002);
        FragmentHolderActivity activity = host(UserPlayGameListFragment.newInstance(1002));
        waitUntil(() -> activity.findViewById(R.id.iv_error_icon) != null && activity.findViewById(R.id.iv_error_icon).isShown());
    }
}
