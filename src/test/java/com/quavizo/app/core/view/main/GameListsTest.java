package com.quavizo.app.core.view.main;

import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.shows;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static com.quavizo.app.core.view.main.HomeTabTest.await;
import static com.quavizo.app.core.view.main.HomeTabTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quavizo.app.core.AppJumpAction;
import com.quavizo.app.core.data.model.game.new0809.AppMenuVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.game.GameAppointmentListFragment;
import com.quavizo.app.core.view.main.new0809.MainPageGameCollectionFragment;
import com.quavizo.app.core.view.main.new_game.NewGameAppointmentFragment;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class GameListsTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
        signIn(1001);
    }

    @After
    public void tearDown() {
        server.stop();
        signIn(0);
    }

    @Test
    public void rankingShowsTheTopGamesOfTheChosenTab() throws Exception {
        Activity activity = open(new MainRankingFragment());
        View root = activity.getWindow().getDecorView();
        // BT ranking: the most played BT game first
        await(() -> shows(root, "Sky Legends"));
        assertFalse(shows(root, "Blade Storm"));
        root.findViewById(R.id.fl_tab_discount).performClick();
        await(() -> shows(root, "Blade Storm"));
    }

    @Test
    public void collectionShowsItsHeaderAndGames() throws Exception {
        View root = open(GameCollectionListFragment.newInstance(1)).getWindow().getDecorView();
        await(() -> shows(root, "Role-playing picks"));
        await(() -> shows(root, "Dragon Realm"));
    }

    @Test
    public void routerOpensTheCollectionPage() throws Exception {
        Activity host = Robolectric.setupActivity(MainActivity.class);
        AppBaseJumpInfoBean.ParamBean param = new Gson().fromJson("{\"container_id\":\"1\"}", AppBaseJumpInfoBean.ParamBean.class);
        // A collection entry without its container id is ignored.
        new AppJumpAction(host).doJump(new AppBaseJumpInfoBean("game_collection", new AppBaseJumpInfoBean.ParamBean()));
        assertEquals(null, Shadows.shadowOf(host).getNextStartedActivity());
        new AppJumpAction(host).doJump(new AppBaseJumpInfoBean("heji", param));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get().getWindow().getDecorView();
        await(() -> shows(root, "Worlds to get lost in."));
        await(() -> shows(root, "Dragon Realm"));
    }

    @Test
    public void menuCollectionPageShowsItsGames() throws Exception {
        View root = open(MainPageGameCollectionFragment.newInstance(new AppMenuVo.ParamsBean(Collections.singletonMap("container_id", "1"))))
                .getWindow().getDecorView();
        await(() -> shows(root, "Worlds to get lost in."));
        await(() -> shows(root, "Dragon Realm"));
    }

    @Test
    public void upcomingGameIsReservedThenCancelled() throws Exception {
        View root = open(new GameAppointmentListFragment()).getWindow().getDecorView();
        await(() -> shows(root, "Star Frontier"));
        // The page loads its list twice (created, then first seen): both answers land before the
        // taps, so neither can show an older state after them.
        await(() -> Collections.frequency(server.answered, "game_appointment_list") == 2);
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        findText(root, "预约").performClick();
        await(() -> shows(root, "已预约"));
        findText(root, "已预约").performClick();
        await(() -> !shows(root, "已预约"));
    }

    @Test
    public void reservationsAreTheSignedInUsers() throws Exception {
        signIn(1002);
        View root = open(new GameAppointmentListFragment()).getWindow().getDecorView();
        await(() -> Collections.frequency(server.answered, "game_appointment_list") == 2);
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // 1002 has reserved Star Frontier on the server, Moon Garden not
        assertTrue(shows(root, "已预约"));
        findText(root, "预约").performClick();
        await(() -> server.where("game_reservations", "gameid", "10").stream().anyMatch(row -> row.get("uid").getAsInt() == 1002));
        assertTrue(server.where("game_reservations", "uid", "1001").isEmpty());
    }

    @Test
    public void noUpcomingGamesShowOneEmptyRow() throws Exception {
        while (server.table("upcoming_games").size() > 0) {
            server.table("upcoming_games").remove(0);
        }
        Activity activity = open(new GameAppointmentListFragment());
        // loaded twice (created, then first seen): the second empty answer replaces the first one's row
        await(() -> Collections.frequency(server.answered, "game_appointment_list") == 2);
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void upcomingGameOpensItsDetail() throws Exception {
        Activity activity = open(new GameAppointmentListFragment());
        await(() -> findText(activity.getWindow().getDecorView(), "Star Frontier") != null);
        View row = findText(activity.getWindow().getDecorView(), "Star Frontier");
        while (row.getId() != R.id.ll_rootview) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        View root = Robolectric.buildActivity(FragmentHolderActivity.class, detail).setup().get().getWindow().getDecorView();
        await(() -> shows(root, "Explore the outer colonies."));
    }

    @Test
    public void newGameReservationReloadsTheList() throws Exception {
        View root = open(new NewGameAppointmentFragment()).getWindow().getDecorView();
        await(() -> shows(root, "Star Frontier"));
        assertTrue(shows(root, "预约"));
        findText(root, "预约").performClick();
        await(() -> shows(root, "已预约"));
    }
}
