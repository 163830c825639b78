/*
 * Hosts a subclass-built content view inside the frame of the shared simple layout. On creation it
 * first switches to the content state, then inserts whatever createContentView returns into that
 * frame, which is also reported as the container id.
 */
package com.quavizo.app.core.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;

public abstract class SimpleFragment extends BaseFragment {

    private FrameLayout container;

    /**
     * Must run after the layout is inflated, since fl_container is looked up in it; each call adds
     * another child built by createContentView.
     */
    private void bindView() {
        container = (FrameLayout) findView(R.id.fl_container);
        container.addView(createContentView());
    }

    protected abstract View createContentView();

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        // The content state is shown before the view is attached, so the fragment does not sit in
        // another state while the content is already present.
        showContentState();
        bindView();
    }

    @Override
    public int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple;
    }
}
