package com.quavizo.app.core.view.game.forum;

import static com.quavizo.app.core.view.ScreenTests.host;
import static com.quavizo.app.core.view.ScreenTests.shows;
import static com.quavizo.app.core.view.ScreenTests.waitUntil;
import static com.quavizo.app.core.view.community.Screens.signIn;
import static com.quavizo.app.core.view.game.GameDetailTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.quavizo.app.core.view.ScreenTests;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ForumChangeTest {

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

    private String topic(String field) {
        return server.find("forum_topics", "tid", "1").get(field).toString();
    }

    @Test
    public void anEditedPostIsSentWithItsStyles() {
        FragmentHolderActivity activity = host(ForumChangeFragment.newInstanceForGame("1", "", "Dragon Realm", "1"));
        EditText body = activity.findViewById(R.id.et_long);
        waitUntil(() -> body.getText().toString().contains("warrior") && shows(activity, "Guides") && shows(activity, "Dragon Realm(BT)"));
        assertEquals("Beginner guide", ((EditText) activity.findViewById(R.id.et_title)).getText().toString());
        body.setSelection(body.length());
        body.getText().append("Go!");
        activity.findViewById(R.id.tv_push).performClick();
        waitUntil(() -> topic("content").contains("Go!"));
        assertTrue(topic("content"), topic("content").contains("<b>warrior</b>"));
        waitUntil(() -> toast().equals("修改成功，审核通过后显示!"));
    }

    private static FragmentHolderActivity openPost() {
        FragmentHolderActivity activity = host(ForumChangeFragment.newInstanceForGame("1", "", "Dragon Realm", "1"));
        waitUntil(() -> ((EditText) activity.findViewById(R.id.et_long)).getText().toString().contains("warrior") && shows(activity, "Guides"));
        return activity;
    }

    @Test
    public void titleAndBodyLengthsAreChecked() {
        FragmentHolderActivity activity = openPost();
        EditText title = activity.findViewById(R.id.et_title);
        EditText body = activity.findViewById(R.id.et_long);
        title.setText("12345678901234567890123456789012345678901");
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals("标题字数最多40字", toast());
        title.setText("Short");
        body.setText("abc");
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals("正文字数至少4字", toast());
        body.setText(new String(new char[1001]).replace('\0', 'x'));
        activity.findViewById(R.id.tv_push).performClick();
        assertEquals("正文字数最多1000字", toast());
        assertTrue(topic("content").contains("Pick a"));
    }

    @Test
    public void boldTextAndAnEmojiAreSentAsHtml() {
        FragmentHolderActivity activity = openPost();
        EditText body = activity.findViewById(R.id.et_long);
        body.setSelection(body.length());
        activity.findViewById(R.id.text_style).performClick();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_bold).performClick();
        body.getText().append("Hello");
        activity.findViewById(R.id.add_emo).performClick();
        ScreenTests.clickRow(activity.findViewById(R.id.emo_recycler), 5);
        activity.findViewById(R.id.tv_push).performClick();
        waitUntil(() -> topic("content").contains("<b>Hello</b>"));
        assertTrue(topic("content"), topic("content").contains("<img src=\\\"emoji_05\\\">"));
    }

    @Test
    public void aPickedPictureIsCompressedUploadedAndSent() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentHolderActivity activity = openPost();
        RecyclerView thumbnails = activity.findViewById(R.id.recyclerView_thumbnail);
        ScreenTests.clickRow(thumbnails, 0);
        thumbnails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail_add).performClick();
        Intent pick = Shadows.shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, pick).setup().get();
        java.util.ArrayList<android.view.View> cells = new java.util.ArrayList<>();
        selector.getWindow().getDecorView().findViewsWithText(cells, picture.getAbsolutePath(), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        cells.get(0).performClick();
        ScreenTests.findText(selector.getWindow().getDecorView(), "确定(1/9)").performClick();
        waitUntil(() -> thumbnails.getAdapter().getItemCount() == 2);
        ScreenTests.clickRow(thumbnails, 0);
        thumbnails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail).performClick();
        assertEquals(com.donkingliang.imageselector.PreviewActivity.class.getName(),
                Shadows.shadowOf((Activity) activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_push).performClick();
        waitUntil(() -> topic("pic").contains("upload/"));
        assertEquals(1, server.find("forum_topics", "tid", "1").getAsJsonArray("pic").size());
    }

    @Test
    public void aDraftIsSavedListedReopenedAndDeleted() {
        FragmentHolderActivity activity = openPost();
        ((EditText) activity.findViewById(R.id.et_title)).setText("My draft");
        activity.findViewById(R.id.tv_drafts).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertEquals("已保存至草稿箱", toast());
        FragmentHolderActivity drafts = host(new ForumDraftsFragment());
        waitUntil(() -> shows(drafts, "My draft"));
        ScreenTests.rowWith(drafts, "My draft").performClick();
        waitUntil(() -> ((EditText) drafts.findViewById(R.id.et_title)) != null
                && "My draft".equals(((EditText) drafts.findViewById(R.id.et_title)).getText().toString())
                && ((EditText) drafts.findViewById(R.id.et_long)).getText().toString().contains("warrior"));
        FragmentHolderActivity again = host(new ForumDraftsFragment());
        waitUntil(() -> shows(again, "My draft"));
        ScreenTests.rowWith(again, "My draft").findViewById(R.id.tv_draft_delete).performClick();
        waitUntil(() -> !shows(again, "My draft"));
        assertTrue(org.litepal.LitePal.findAll(ForumDraftsBean.class).isEmpty());
    }

    @Test
    public void leavingWithUnsavedTextAsksFirst() {
        FragmentHolderActivity activity = openPost();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ScreenTests.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "内容未保存，确定退出？") != null);
    }
}
