package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * Stand-in for the Fragmentation library's fragment interface (not served by any registry):
 * the members this app calls, worked by {@link SupportFragment} on androidx fragments.
 */
public interface ISupportFragment {

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    boolean onBackPressedSupport();
}
