package com.mvvm.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Lays a state view (loading, empty, error) in the place of a content view: the content is wrapped
 * in a frame that also holds the state view, and one of the two shows at a time. Tapping the error
 * state calls the retry listener.
 */
public class LoadManager {

    /** The page has no data. */
    public static class EmptyState {
    }

    /** Loading failed; a tap retries. */
    public static class ErrorState {
    }

    private final View content;
    private final LinearLayout stateView;
    private final ProgressBar progress;
    private final TextView text;
    private Class<?> state;

    public LoadManager(View content, View.OnClickListener onRetry) {
        this.content = content;
        Context context = content.getContext();
        FrameLayout frame = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeViewAt(index);
            parent.addView(frame, index, content.getLayoutParams());
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        stateView.addView(progress);
        stateView.addView(text);
        stateView.setOnClickListener(v -> {
            if (state == ErrorState.class) {
                onRetry.onClick(v);
            }
        });
        frame.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showSuccess();
    }

    public void showStateView(Class<?> state) {
        this.state = state;
        progress.setVisibility(state == LoadingState.class ? View.VISIBLE : View.GONE);
        text.setText(state == LoadingState.class ? "加载中..." : state == ErrorState.class ? "加载失败，点击重试" : "暂无数据");
        stateView.setVisibility(View.VISIBLE);
        content.setVisibility(View.INVISIBLE);
    }

    public void showSuccess() {
        state = null;
        stateView.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

}
