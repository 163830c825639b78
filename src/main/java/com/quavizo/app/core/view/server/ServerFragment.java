/*
 * Shows a three-tab server page in which a RadioGroup, styled as a rounded pill, switches among
 * three child ServerListFragment instances in one container. A tab choice goes through selectTab,
 * which records currentTab, then showTab. showTab reuses the cached field, a child found by tag,
 * or a new instance, and passes it to switchFragment. switchFragment hides the visible child and
 * adds or shows the target. currentFragment and currentTab are the shared state, and the
 * "server_tab_" tag built from currentTab is how children are found again after the child fragment
 * manager restores them.
 */
package com.quavizo.app.core.view.server;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.network.statistics.JiuYaoStatisticsApi;

public class ServerFragment extends BaseFragment {

    private BaseFragment tab1Fragment;
    private BaseFragment tab2Fragment;
    private BaseFragment tab3Fragment;

    private RadioButton tab1Button;
    private RadioButton tab2Button;
    private RadioButton tab3Button;

    private RadioGroup tabGroup;

    /**
     * Index 1 to 3 of the selected tab; it is set before showTab, so switchFragment tags a new
     * child with the right index.
     */
    private int currentTab;

    /**
     * The child now visible, or null before the first switch; switchFragment hides it when another
     * tab is shown.
     */
    private BaseFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_server;
    }

    @Override
    public int getContentId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        initData();
        bindView();
    }

    /** The tabs' lists load their own data; the page itself has none. */
    private void initData() {
    }

    private void bindView() {
        tab1Button = (RadioButton) findView(R.id.rb_tab_1);
        tab2Button = (RadioButton) findView(R.id.rb_tab_2);
        tab3Button = (RadioButton) findView(R.id.rb_tab_3);

        tabGroup = (RadioGroup) findView(R.id.rg_tab_server);

        // 为分组添加背景
        GradientDrawable pillBackground = new GradientDrawable();
        pillBackground.setColor(ContextCompat.getColor(_mActivity, R.color.color_f6f6f6));
        // A corner radius of 32 scaled by density, e.g. 96 at a density of 3, rounds the group's
        // ends into a pill.
        pillBackground.setCornerRadius(32 * density);
        tabGroup.setBackground(pillBackground);

        styleTabButton(tab1Button);
        styleTabButton(tab2Button);
        styleTabButton(tab3Button);

        // Checking tab 1 before the listener is attached keeps this first check from reaching
        // onTabChanged, so no statistics event is sent, and selectTab(1) shows the first child
        // directly.
        tabGroup.check(R.id.rb_tab_1);
        selectTab(1);

        tabGroup.setOnCheckedChangeListener(this::onTabChanged);
    }

    //展示fragment
    private void switchFragment(BaseFragment targetFragment) {
        // Reselecting the visible child does nothing, so no empty transaction is committed.
        if (currentFragment == targetFragment) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // On the first switch currentFragment is null, but the manager may hold children restored
        // from saved state, and hiding all but the target keeps them from stacking over it.
        if (currentFragment == null) {
            for (Fragment restored : getChildFragmentManager().getFragments()) {
                if (restored != targetFragment) {
                    ft.hide(restored);
                }
            }
        }
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            // The tag uses currentTab, which selectTab set to the target index, e.g. tab 2 gets
            // "server_tab_2", matching what showTab looks up; commitAllowingStateLoss lets the
            // commit go ahead even after state is saved.
            ft.add(R.id.fl_container, targetFragment, "server_tab_" + currentTab).commitAllowingStateLoss();
        } else {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(targetFragment).commitAllowingStateLoss();
        }
        // Recorded so the next switch knows which child to hide.
        currentFragment = targetFragment;
    }

    private void onTabChanged(@NonNull RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab_1:
                selectTab(1);
                // Each user-driven tab change also reports a statistics event, with a different
                // second code for each tab.
                JiuYaoStatisticsApi.getInstance().reportEvent(5, 70);
                break;
            case R.id.rb_tab_2:
                selectTab(2);
                JiuYaoStatisticsApi.getInstance().reportEvent(5, 71);
                break;
            case R.id.rb_tab_3:
                selectTab(3);
                JiuYaoStatisticsApi.getInstance().reportEvent(5, 72);
                break;
            default:
                break;
        }
    }

    private void styleTabButton(@NonNull RadioButton tabButton) {
        // 字体颜色（选中变色）
        ColorStateList textColor = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{
                        ContextCompat.getColor(_mActivity, com.quavizo.app.core.R.color.white),
                        ContextCompat.getColor(_mActivity, R.color.color_808080)
                }
        );
        // Checked and enabled buttons get white text; the empty state set matches every other
        // state, giving grey.
        tabButton.setTextColor(textColor);

        StateListDrawable backgroundSelector = new StateListDrawable();

        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(24 * density);
        normal.setColor(ContextCompat.getColor(_mActivity, com.quavizo.app.core.R.color.transparent));
        // The unchecked state has a transparent fill and stroke, so only the group's pill
        // background shows behind the button.
        normal.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, com.quavizo.app.core.R.color.transparent));

        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(24 * density);
        selected.setColor(ContextCompat.getColor(_mActivity, R.color.color_3478f6));

        // Checked buttons get the blue rounded fill, and unchecked ones get the transparent one.
        backgroundSelector.addState(new int[]{android.R.attr.state_checked}, selected);
        backgroundSelector.addState(new int[]{-android.R.attr.state_checked}, normal);

        tabButton.setBackground(backgroundSelector);
    }

    private void showTab(int targetIndex) {
        switch (targetIndex) {
            case 1:
                if (tab1Fragment == null) {
                    // After recreation, the child manager may already hold this tab's child under
                    // its tag, and reusing it avoids adding a duplicate.
                    tab1Fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("server_tab_" + targetIndex);
                }
                if (tab1Fragment == null) {
                    // All three tabs create the list with dataType "today"; only the game type
                    // differs.
                    tab1Fragment = ServerListFragment.newInstance(targetIndex, "today");
                }
                switchFragment(tab1Fragment);
                break;
            case 2:
                if (tab2Fragment == null) {
                    tab2Fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("server_tab_" + targetIndex);
                }
                if (tab2Fragment == null) {
                    tab2Fragment = ServerListFragment.newInstance(targetIndex, "today");
                }
                switchFragment(tab2Fragment);
                break;
            case 3:
                if (tab3Fragment == null) {
                    tab3Fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("server_tab_" + targetIndex);
                }
                if (tab3Fragment == null) {
                    tab3Fragment = ServerListFragment.newInstance(targetIndex, "today");
                }
                switchFragment(tab3Fragment);
                break;
            default:
                break;
        }
    }

    private void selectTab(int targetIndex) {
        currentTab = targetIndex;
        showTab(targetIndex);
    }

    @Override
    public Object getParams() {
        return null;
    }

}
