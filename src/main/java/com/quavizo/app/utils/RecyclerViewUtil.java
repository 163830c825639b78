package com.quavizo.app.utils;

import androidx.recyclerview.widget.RecyclerView;

/** Checks on a laid-out RecyclerView. */
public class RecyclerViewUtil {

    public interface OnFullScreenListener {
        void onResult(boolean isFullScreen);
    }

    /** Whether the list's rows fill its height, so that it can scroll. */
    public static void checkFullScreen(RecyclerView recyclerView, OnFullScreenListener listener) {
        listener.onResult(recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1));
    }
}
