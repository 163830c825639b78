package com.quavizo.app.core.view.game.forum;

/** A long post (feature 2), shown as a post is. */
public class ForumLongDetailFragment extends ForumDetailFragment {

    public static ForumLongDetailFragment newInstance(String tid) {
        return withTid(new ForumLongDetailFragment(), tid);
    }

    @Override
    protected String getPageTitle() {
        return "长文详情";
    }
}
