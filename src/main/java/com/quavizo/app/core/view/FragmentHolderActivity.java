package com.quavizo.app.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.core.R;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Hosts one fragment as its root, in {@code R.id.content} of {@code activity_fragment_holder}: the
 * way a screen opens a page outside its own stack.
 */
public class FragmentHolderActivity extends BaseActivity {

    private static final String EXTRA_FRAGMENT = "fragment_key";
    private static final String EXTRA_FULL_SCREEN = "full_screen";
    private static final Map<String, SupportFragment> FRAGMENTS = new HashMap<>();

    public static void startFragmentInActivity(Context context, SupportFragment fragment) {
        startFragmentInActivity(context, fragment, false);
    }

    public static void startFragmentInActivity(Context context, SupportFragment fragment, boolean fullScreen) {
        Intent intent = intentFor(context, fragment).putExtra(EXTRA_FULL_SCREEN, fullScreen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startFragmentForResult(Activity activity, SupportFragment fragment, int requestCode) {
        activity.startActivityForResult(intentFor(activity, fragment), requestCode);
    }

    private static Intent intentFor(Context context, SupportFragment fragment) {
        String key = fragment.getClass().getName() + "@" + System.identityHashCode(fragment);
        FRAGMENTS.put(key, fragment);
        return new Intent(context, FragmentHolderActivity.class).putExtra(EXTRA_FRAGMENT, key);
    }

    @Override
    public int getLayoutId() {
        return com.tsyuleqeq.btgame.R.layout.activity_fragment_holder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen(getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false));
        showSuccess();
        SupportFragment fragment = FRAGMENTS.remove(getIntent().getStringExtra(EXTRA_FRAGMENT));
        if (savedInstanceState == null && fragment != null) {
            loadRootFragment(R.id.content, fragment);
        }
    }
}
