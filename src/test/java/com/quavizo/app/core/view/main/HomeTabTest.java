package com.quavizo.app.core.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.ScreenTests;
import com.youth.banner.Banner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import com.quavizo.app.core.view.classification.GameClassificationFragment;
import com.quavizo.app.core.view.community.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The first shown view whose text starts with the given text, once it shows (20 s at most). */
    static TextView waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            TextView found = findText(root, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Idles the main looper until the condition holds, 20 s at most (the machine may be busy). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("not shown in time", condition.getAsBoolean());
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void homeTabShowsTheRecommendPageAndItsTabsLoadTheirGames() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        assertNotNull(waitForText(root, "Hot games"));
        // the first tab (BT) lists the BT games
        assertNotNull(waitForText(root, "Dragon Realm"));
        assertNull(findText(root, "Three Kingdoms"));

        waitForText(root, "Discount").performClick();
        assertNotNull(waitForText(root, "Three Kingdoms"));

        clickable(waitForText(root, "Three Kingdoms")).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bannerSlideLeadsToItsPage() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        await(() -> find(root, Banner.class) != null);
        Banner banner = find(root, Banner.class);
        await(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void typeTabListsTheGamesOfAType() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.selectTab(MainActivity.TAB_TYPE);
        View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertNotNull(waitForText(page, "Dragon Realm"));
        assertNull(findText(page, "Puzzle Garden"));
    }

    @Test
    public void aTypeLoadMoreThatFailsAsksTheSamePageAgain() throws Exception {
        StubApiServer.Handler original = StubApiServer.handler("game_list");
        List<Integer> pages = new CopyOnWriteArrayList<>();
        AtomicBoolean down = new AtomicBoolean();
        StubApiServer.register("game_list", r -> {
            pages.add(r.getInt("page", 1));
            if (down.get()) {
                throw new IllegalStateException("connection dropped");
            }
            return original.handle(r);
        });
        try {
            GameClassificationFragment list = GameClassificationFragment.newInstance("1", 1);
            Screens.open(list);
            await(() -> pages.size() == 1);
            down.set(true);
            list.onLoadMore();
            await(() -> pages.size() > 1 && ScreenTests.intField(list, "page") == 1); // the failed page is given back
            down.set(false);
            int asked = pages.size();
            list.onLoadMore();
            await(() -> pages.size() > asked);
            assertEquals(2, (int) pages.get(asked));
        } finally {
            StubApiServer.register("game_list", original);
        }
    }
}
