package com.quavizo.app.core.view.server;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quavizo.app.core.view.strategy.DiscountStrategyFragment;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StubApiServer;

/** The server page with BT / discount / H5 tabs; its header opens the saving guide. */
@RunWith(RobolectricTestRunner.class)
public class TsServerFragmentTest {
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
    public void tabsListTheirGameTypesServers() throws Exception {
        Activity activity = open(new TsServerFragment());
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "S101 Fire") && shows(root, "BT"));

        // The H5 tab's list holds only H5 games.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View h5Tab = ((android.view.ViewGroup) activity.findViewById(R.id.tab_server_indicator)).getChildAt(2);
        h5Tab.performClick();
        await(() -> pager.getCurrentItem() == 2 && shows(root, "S3 Bloom"));
        assertTrue(h5Tab.isSelected());
    }

    @Test
    public void headerOpensTheSavingGuide() throws Exception {
        Activity activity = open(new TsServerFragment());
        activity.findViewById(R.id.img_tab_main).performClick();
        await(() -> ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DiscountStrategyFragment));
    }
}
