package com.quavizo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        String title;
        int lazyLoads;
        int reloads;
        int resultCode;
        String result;

        @Override
        public void onFragmentCreated(Bundle savedInstanceState) {
            initActionBar(title);
            showLoading();
        }

        @Override
        protected void onLazyLoad() {
            lazyLoads++;
        }

        @Override
        protected void onReload() {
            reloads++;
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.resultCode = resultCode;
            result = data.getString("picked");
        }
    }

    private static Page page(String title) {
        Page page = new Page();
        page.title = title;
        return page;
    }

    private static Activity open(Page root) {
        FragmentHolderActivity.startFragmentInActivity(RuntimeEnvironment.getApplication(), root);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The visible text view showing the text, or null. */
    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean showsText(View view, String text) {
        return shown(view, text) != null;
    }

    @Test
    public void fragmentHolderShowsThePageWithItsTitleAndLoadingThenSuccess() {
        Page page = page("活动中心");
        Activity activity = open(page);
        View content = activity.findViewById(R.id.content);

        assertTrue(page.isResumed());
        assertTrue(showsText(content, "活动中心"));
        assertTrue(showsText(content, "加载中..."));
        assertEquals(1, page.lazyLoads);

        page.showSuccess();
        assertFalse(showsText(content, "加载中..."));
        assertTrue(showsText(content, "活动中心"));

        page.showErrorView();
        ((View) shown(content, "加载失败，点击重试").getParent()).performClick();
        assertEquals(1, page.reloads);
        assertTrue(showsText(content, "加载中..."));
    }

    @Test
    public void startAndPopMoveBetweenTwoScreensAndCarryTheResult() {
        Page first = page("first");
        Activity activity = open(first);
        Page second = page("second");

        first.startForResult(second, 7);
        ShadowLooper.idleMainLooper();
        assertTrue(second.isResumed());
        assertTrue(first.isHidden());
        assertTrue(showsText(activity.findViewById(R.id.content), "second"));
        assertEquals(first, second.getPreFragment());

        Bundle bundle = new Bundle();
        bundle.putString("picked", "game 12");
        second.setFragmentResult(Activity.RESULT_OK, bundle);
        second.pop();
        ShadowLooper.idleMainLooper();
        assertFalse(second.isAdded());
        assertFalse(first.isHidden());
        assertTrue(showsText(activity.findViewById(R.id.content), "first"));
        assertEquals(Activity.RESULT_OK, first.resultCode);
        assertEquals("game 12", first.result);

        Page third = page("third");
        first.start(third);
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(third.isAdded());
        assertTrue(showsText(activity.findViewById(R.id.content), "first"));

        first.pop();
        assertTrue(activity.isFinishing());
    }
}
