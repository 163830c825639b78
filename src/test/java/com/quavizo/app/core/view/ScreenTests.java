package com.quavizo.app.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apiserver.StubApiServer;
import me.yokeyword.fragmentation.SupportFragment;

/** Helpers of the screen tests: hosting a page as the program does, waiting for the server's answer, finding what shows. */
public final class ScreenTests {

    private ScreenTests() {
    }

    /** Opens the page in FragmentHolderActivity, as the program opens a page outside its stack. */
    public static FragmentHolderActivity host(SupportFragment page) {
        FragmentHolderActivity.startFragmentInActivity(RuntimeEnvironment.getApplication(), page);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentHolderActivity activity = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** An int field of the page, such as its page counter. */
    public static int intField(Object page, String name) {
        try {
            Field field = page.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hosts the list and has the api answer its first load-more with an error: the list's page
     * counter steps back, and the next load-more asks for the same page.
     */
    public static void aFailedLoadMoreAsksTheSamePageAgain(String api, BaseListFragment<?> list) {
        StubApiServer.Handler original = StubApiServer.handler(api);
        List<Integer> pages = new CopyOnWriteArrayList<>();
        StubApiServer.register(api, r -> {
            pages.add(r.getInt("page", 1));
            if (pages.size() == 2) {
                throw new StubApiServer.ApiError("busy"); // the first load-more fails
            }
            return original.handle(r);
        });
        try {
            host(list);
            waitUntil(() -> pages.size() == 1);
            list.onLoadMore();
            waitUntil(() -> pages.size() == 2 && intField(list, "page") == 1); // the failed page is given back
            list.onLoadMore();
            waitUntil(() -> pages.size() == 3);
            assertEquals(Arrays.asList(1, 2, 2), pages);
        } finally {
            StubApiServer.register(api, original);
        }
    }

    /** Idles the main looper until the condition holds (the requests answer on a background thread). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // A frame's time, so that the pending layout passes run too.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown text view whose text is exactly this, or null. */
    public static TextView findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the row of a list at the adapter position. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The page on top of the activity's stack. */
    public static Fragment top(FragmentActivity activity, int containerId) {
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getId() == containerId && !fragments.get(i).isHidden()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    public static View rowWith(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
