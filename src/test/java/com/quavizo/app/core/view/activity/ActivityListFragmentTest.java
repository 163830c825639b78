package com.quavizo.app.core.view.activity;

import static com.quavizo.app.core.view.community.Screens.await;
import static com.quavizo.app.core.view.community.Screens.open;
import static com.quavizo.app.core.view.community.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.quavizo.app.core.view.ScreenTests;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.StubApiServer;

/** Activities and announcements: the lists by type, a row opening its page in the browser. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListFragmentTest {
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
    public void announcementRowOpensItsPage() throws Exception {
        Activity activity = open(ActivityListFragment.newInstance(2));
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Maintenance on Friday"));
        assertFalse(shows(root, "Double points weekend"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.findViewById(R.id.tv_activity_name) != null);
        View row = list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_activity_name) != null) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.invalid/notice/3", started.getStringExtra("url"));
    }

    @Test
    public void noActivitiesShowsTheEmptyRow() throws Exception {
        server.table("activities").asList().clear();
        Activity activity = open(ActivityListFragment.newInstance(1));
        await(() -> activity.findViewById(R.id.iv_error_icon) != null && activity.findViewById(R.id.iv_error_icon).isShown());
    }

    @Test
    public void failedLoadMoreAsksTheSamePageAgain() throws Exception {
        for (int i = 0; i < 12; i++) { // 14 activities: two pages of 12
            JsonObject row = server.table("activities").get(0).getAsJsonObject().deepCopy();
            row.addProperty("title", "Event " + i);
            server.table("activities").add(row);
        }
        StubApiServer.Handler original = StubApiServer.handler("activity_list");
        List<Integer> pages = new CopyOnWriteArrayList<>();
        StubApiServer.register("activity_list", r -> {
            pages.add(r.getInt("page", 1));
            if (Collections.frequency(pages, 2) == 1 && pages.get(pages.size() - 1) == 2) {
                throw new StubApiServer.ApiError("busy"); // page 2 fails once
            }
            return original.handle(r);
        });
        try {
            ActivityListFragment list = ActivityListFragment.newInstance(1);
            RecyclerView rows = open(list).findViewById(R.id.recycler_view);
            await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 12);
            list.onLoadMore();
            await(() -> pages.contains(2) && ScreenTests.intField(list, "page") == 1); // the failed page is given back
            list.onLoadMore();
            await(() -> pages.size() >= 2 && pages.indexOf(2) < pages.size() - 1);
            assertEquals(Integer.valueOf(2), pages.get(pages.size() - 1));
        } finally {
            StubApiServer.register("activity_list", original);
        }
    }
}
