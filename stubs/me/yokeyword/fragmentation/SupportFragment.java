package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Stand-in for the Fragmentation library's fragment (not served by any registry), on androidx
 * fragments: {@code start} shows a fragment over this one in the same container and keeps this one
 * on the back stack (from a pager's page, over the fragment holding the pager), {@code pop} goes back, a result set by a fragment started for result reaches
 * the starter's {@code onFragmentResult}, and {@code onLazyInitView} runs the first time the
 * fragment is seen (resumed, not hidden, current page, and its parent seen too).
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    private static final String ARG_RESULT_CODE = "fragmentation_arg_result_code";
    private static final String ARG_RESULT_BUNDLE = "fragmentation_arg_result_bundle";

    protected FragmentActivity _mActivity;

    private Bundle savedState;
    private boolean lazyInitDone;
    private boolean supportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible);
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).updateVisibility();
            }
        }
    }

    /** Runs once, the first time the fragment is seen. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Runs each time the fragment comes into sight. */
    public void onSupportVisible() {
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName()).commit();
    }

    public void start(ISupportFragment toFragment) {
        if (getView() != null && getView().getParent() instanceof ViewPager && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).start(toFragment);
            return;
        }
        Fragment fragment = (Fragment) toFragment;
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    @SuppressWarnings("deprecation")
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Fragment fragment = (Fragment) toFragment;
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        fragment.setTargetFragment(this, requestCode);
        start(toFragment);
    }

    /** Shows the fragment in place of this one, which leaves the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        SupportFragment pre = getPreFragment();
        if (pre == null) {
            Fragment fragment = (Fragment) toFragment;
            getParentFragmentManager().beginTransaction().remove(this)
                    .add(getId(), fragment, fragment.getClass().getName()).commit();
        } else {
            pop();
            pre.start(toFragment);
        }
    }

    /** Goes back to the fragment under the top one; with nothing under it, closes the activity. */
    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            if (getParentFragment() == null) {
                requireActivity().finish();
            }
            return;
        }
        SupportFragment top = topOf(fm.getFragments());
        fm.popBackStack();
        if (top != null) {
            top.deliverResult();
        }
    }

    @SuppressWarnings("deprecation")
    private void deliverResult() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_REQUEST_CODE) && getTargetFragment() instanceof ISupportFragment) {
            ((ISupportFragment) getTargetFragment()).onFragmentResult(args.getInt(ARG_REQUEST_CODE),
                    args.getInt(ARG_RESULT_CODE, Activity.RESULT_CANCELED), args.getBundle(ARG_RESULT_BUNDLE));
        }
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_REQUEST_CODE)) {
            args.putInt(ARG_RESULT_CODE, resultCode);
            args.putBundle(ARG_RESULT_BUNDLE, bundle);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** The fragment this one was started from, or null for the root. */
    public SupportFragment getPreFragment() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.indexOf(this) - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.getId() == getId()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** Returning true keeps the back key from popping. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    boolean dispatchBackPressed() {
        SupportFragment child = isAdded() ? topOf(getChildFragmentManager().getFragments()) : null;
        if ((child != null && child.dispatchBackPressed()) || onBackPressedSupport()) {
            return true;
        }
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            pop();
            return true;
        }
        return false;
    }

    static SupportFragment topOf(List<Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    public void showSoftInput(final View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
