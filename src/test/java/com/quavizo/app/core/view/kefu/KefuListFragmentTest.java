package com.quavizo.app.core.view.kefu;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.quavizo.app.core.data.model.kefu.KefuInfoVo;
import com.quavizo.app.core.view.ScreenTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KefuListFragmentTest {

    @Test
    public void questionsShowTheirAnswerOnATap() {
        Activity activity = host(KefuListFragment.newInstance("Payments", 1, Arrays.asList(
                new KefuInfoVo.ItemsBean("How do I pay?", "With coins."),
                new KefuInfoVo.ItemsBean("Can I get a refund?", "Within seven days."))));
        waitUntil(() -> shows(activity, "Payments") && shows(activity, "Can I get a refund?"));
        assertFalse(shows(activity, "Within seven days."));
        ScreenTests.findText(activity.getWindow().getDecorView(), "Can I get a refund?").performClick();
        waitUntil(() -> shows(activity, "Within seven days."));
    }
}
