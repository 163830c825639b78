/*
 * Notified with the fragment that became selected on the main page.
 */
package com.quavizo.app.core.inner;

import androidx.fragment.app.Fragment;

public interface OnMainPageChangeListener {
    void onPageSelected(Fragment selectedFragment);
}
