package com.quavizo.app.core.view.community.integral;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.shows;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StubApiServer;

/** The points details (income and spending tabs) and the activity-value details. */
@RunWith(RobolectricTestRunner.class)
public class IntegralScreensTest {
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

    static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pointsDetailsSplitIncomeAndSpending() throws Exception {
        Activity activity = open(new IntegralDetailFragment());
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "+100") && shows(root, "发帖奖励"));
        assertFalse(shows(root, "-10"));

        pager(root).setCurrentItem(1);
        await(() -> shows(root, "-10") && shows(root, "兑换礼品"));
    }

    @Test
    public void userWithoutPointsSeesTheEmptyRow() throws Exception {
        signIn(1002);
        Activity activity = open(new IntegralDetailFragment());
        await(() -> activity.findViewById(R.id.iv_error_icon) != null && activity.findViewById(R.id.iv_error_icon).isShown());
    }

    @Test
    public void activityValueDetailsShowTheRecords() throws Exception {
        Activity activity = open(new ActValueListFragment());
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "+20") && shows(root, "发表帖子"));
    }
}
