package com.quavizo.app.core.view.community.comment;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.rowWith;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static com.quavizo.app.core.view.game.GameDetailTest.toast;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserCommentTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApiServer.start();
        signIn(1001);
    }

    @After
    public void tearDown() {
        signIn(0);
        server.stop();
    }

    private TextView likes(FragmentHolderActivity activity, String comment) {
        return rowWith(activity, comment).findViewById(R.id.tv_comment_like);
    }

    @Test
    public void aUsersCommentsShowWithTheirCountsAndAreLikedOnce() {
        FragmentHolderActivity activity = host(UserCommentCenterFragment.newInstance(1002, "Player Two"));
        waitUntil(() -> shows(activity, "获赞 5") && shows(activity, "点评 2") && shows(activity, "Great story and music."));
        likes(activity, "Great story and music.").performClick();
        waitUntil(() -> "5".equals(likes(activity, "Great story and music.").getText().toString()));
        assertEquals(5, server.find("game_comments", "cid", "1").get("like_count").getAsInt());
        // The server takes one like a user: a second one is refused with its message.
        server.table("comment_likes").remove(0);
        server.table("comment_likes").add("1:1001");
        likes(activity, "Too many ads.").performClick();
        waitUntil(() -> "2".equals(likes(activity, "Too many ads.").getText().toString()));
        likes(activity, "Great story and music.").setEnabled(true);
        likes(activity, "Great story and music.").performClick();
        waitUntil(() -> toast().equals("已点赞"));
    }

    @Test
    public void aUserWithoutCommentsSeesTheEmptyState() {
        FragmentHolderActivity activity = host(UserCommentCenterFragment.newInstance(1001, "Player One"));
        waitUntil(() -> shows(activity, "点评 0"));
        waitUntil(() -> activity.findViewById(R.id.iv_error_icon) != null);
    }

    @Test
    public void aCommentsRepliesAreLikedOnceAndAnsweredToTheirAuthor() {
        FragmentHolderActivity activity = host(CommentDetailFragment.newInstance(1));
        waitUntil(() -> shows(activity, "Great story and music.") && shows(activity, "Player One"));
        TextView praise = rowWith(activity, "Player One").findViewById(R.id.tv_reply_praise);
        praise.performClick();
        waitUntil(() -> "1".equals(((TextView) rowWith(activity, "Player One").findViewById(R.id.tv_reply_praise)).getText().toString())
                && !rowWith(activity, "Player One").findViewById(R.id.tv_reply_praise).isEnabled());
        // A tap on the reply's text makes the box answer its author.
        TextView text = rowWith(activity, "Player One").findViewById(R.id.tv_comment_reply);
        ((android.text.Spanned) text.getText()).getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(text);
        assertEquals("回复@Player One", ((android.widget.EditText) activity.findViewById(R.id.et_reply)).getHint().toString());
        ((android.widget.EditText) activity.findViewById(R.id.et_reply)).setText("Thanks!");
        activity.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> shows(activity, "回复@Player One:Thanks!"));
        assertEquals(2, server.table("comment_replies").size());
    }
}
