package com.quavizo.app.core.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.quavizo.app.App;
import com.tsyuleqeq.btgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void programStartsOnMainActivityWithFourTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] tabs = {R.id.tab_main_1, R.id.tab_main_2, R.id.tab_main_3, R.id.tab_main_4};
        for (int id : tabs) {
            assertTrue(activity.findViewById(id) instanceof TextView);
        }
        assertEquals(MainActivity.TAB_HOME, activity.getCurrentTab());
        assertTrue(activity.findViewById(R.id.tab_main_1).isSelected());

        activity.findViewById(R.id.tab_main_3).performClick();
        assertEquals(MainActivity.TAB_TYPE, activity.getCurrentTab());
        assertTrue(activity.findViewById(R.id.tab_main_3).isSelected());
    }

    @Test
    public void tabIdExtraPicksTheTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_id", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(MainActivity.TAB_SERVER, activity.getCurrentTab());
    }

    @Test
    public void aRecreatedActivityShowsOnePageAndAddsNoSecondCopy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_main_3).performClick();
        List<Fragment> pages = new ArrayList<>(controller.recreate().get().getSupportFragmentManager().getFragments());
        pages.removeIf(page -> page.getId() != R.id.main_content);
        assertEquals(2, pages.size());
        assertEquals(1, pages.stream().filter(page -> !page.isHidden()).count());
    }
}
