package com.quavizo.app.core.view.community.task;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.shows;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.StubApiServer;

/** The sign-in page: the calendar and points, signing in once a day, the points mall it opens. */
@RunWith(RobolectricTestRunner.class)
public class TaskSignInFragmentTest {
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
    public void signingInAddsTheDaysPointsOnce() throws Exception {
        Activity activity = open(new TaskSignInFragment());
        View root = activity.getWindow().getDecorView();
        TextView total = activity.findViewById(R.id.tv_integral_count);
        await(() -> "120".equals(total.getText().toString()) && shows(root, "待签"));

        activity.findViewById(R.id.iv_button_sign_in).performClick();
        await(() -> "125".equals(total.getText().toString()) && shows(root, "明日+5"));
        assertFalse(activity.findViewById(R.id.iv_button_sign_in).isEnabled());
        assertEquals(1, server.where("sign_records", "uid", "1001").size());
    }

    @Test
    public void signedOutUserSeesNoOnesPointsAndCannotSign() throws Exception {
        signIn(0);
        Activity activity = open(new TaskSignInFragment());
        await(() -> ShadowToast.getLatestToast() != null
                && "not signed in".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        assertNotEquals("120", ((TextView) activity.findViewById(R.id.tv_integral_count)).getText().toString());
        activity.findViewById(R.id.iv_button_sign_in).performClick();
        Thread.sleep(200);
        assertEquals(0, server.where("sign_records", "uid", "1001").size());
    }

    @Test
    public void signedOutPageArrowsDoNotCrash() throws Exception {
        signIn(0);
        Activity activity = open(new TaskSignInFragment());
        await(() -> ShadowToast.getLatestToast() != null);
        activity.findViewById(R.id.iv_sign_page_right).performClick();
        activity.findViewById(R.id.iv_sign_page_left).performClick();
    }

    @Test
    public void mallShowsTheProducts() throws Exception {
        Activity activity = open(new TaskSignInFragment());
        activity.findViewById(R.id.fl_integral_mall).performClick();
        await(() -> ((FragmentHolderActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommunityIntegralMallFragment && f.isResumed()));
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Gift pack") && shows(root, "200积分"));
    }
}
