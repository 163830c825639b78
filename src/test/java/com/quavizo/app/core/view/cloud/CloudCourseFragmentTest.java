package com.quavizo.app.core.view.cloud;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.rowWith;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.top;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quavizo.app.core.R;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.kefu.NewKefuCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class CloudCourseFragmentTest {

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
    public void tutorialStepsOpenAndLeadToServiceAndFeedback() {
        FragmentHolderActivity activity = host(CloudCourseFragment.newInstance());
        waitUntil(() -> shows(activity, "如何开始云挂机？"));
        assertFalse(shows(activity, "网络波动时会自动重连。"));
        rowWith(activity, "挂机会掉线吗？").performClick();
        waitUntil(() -> shows(activity, "网络波动时会自动重连。"));

        rowWith(activity, "还有问题？联系客服").performClick();
        assertTrue(top(activity, R.id.content) instanceof NewKefuCenterFragment);
    }

    @Test
    public void feedbackIsSentAndThePageCloses() {
        FragmentHolderActivity activity = host(CloudCourseFragment.newInstance());
        waitUntil(() -> shows(activity, "如何开始云挂机？"));
        activity.findViewById(com.tsyuleqeq.btgame.R.id.tv_feedback).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof CloudFeedbackFragment);
        CloudFeedbackFragment feedback = (CloudFeedbackFragment) top(activity, R.id.content);
        ((EditText) feedback.findViewById(com.tsyuleqeq.btgame.R.id.et_content)).setText("排队太久");
        feedback.findViewById(com.tsyuleqeq.btgame.R.id.tv_submit).performClick();
        waitUntil(() -> top(activity, R.id.content) instanceof CloudCourseFragment);
        assertEquals("排队太久", server.table("cloud_feedback").get(0).getAsJsonObject().get("content").getAsString());
    }
}
