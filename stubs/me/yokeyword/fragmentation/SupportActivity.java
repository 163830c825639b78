package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Fragmentation library's activity (not served by any registry): it loads a root
 * {@link SupportFragment} into a container and hands the back key to the top fragment, which pops
 * its own stack before the activity closes.
 */
public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName()).commit();
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = SupportFragment.topOf(getSupportFragmentManager().getFragments());
        if (top != null && top.dispatchBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
