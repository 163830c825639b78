package com.quavizo.app.widget.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tsyuleqeq.btgame.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZTextureView;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class JzvdStdVolumeAfterFullscreenTest {

    private static int iconOf(ImageView view) {
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @After
    public void tearDown() {
        JZMediaManager.textureView = null;
    }

    @Test
    public void rowPlayerTogglesItsVolumeAndGoesFullScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout row = new FrameLayout(activity);
        activity.setContentView(row);
        JzvdStdVolumeAfterFullscreen player = new JzvdStdVolumeAfterFullscreen(activity);
        row.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        player.setUp("http://127.0.0.1/video.mp4", "试玩视频", Jzvd.SCREEN_WINDOW_NORMAL);

        ImageView volume = player.findViewById(R.id.volume);
        assertEquals(View.VISIBLE, volume.getVisibility());
        // new players start muted; a tap sounds, another mutes again
        assertEquals(R.mipmap.ic_video_volume_mute, iconOf(volume));
        volume.performClick();
        assertEquals(R.mipmap.ic_video_volume_normal, iconOf(volume));
        assertEquals(R.mipmap.ic_video_enlarge, iconOf(player.fullscreenButton));

        // playing: the video's surface is in the row
        JZMediaManager.textureView = new JZTextureView(activity);
        player.addTextureView();
        player.startWindowFullscreen();
        ViewGroup content = activity.findViewById(android.R.id.content);
        JzvdStdVolumeAfterFullscreen full = content.findViewById(R.id.jz_fullscreen_id);
        assertNotSame(player, full);
        assertEquals(Jzvd.SCREEN_WINDOW_FULLSCREEN, full.currentScreen);
        assertEquals(View.VISIBLE, full.backButton.getVisibility());
        assertEquals(R.mipmap.ic_video_shrink, iconOf(full.fullscreenButton));
        // the sound chosen in the row goes along
        assertEquals(R.mipmap.ic_video_volume_normal, iconOf((ImageView) full.findViewById(R.id.volume)));
        assertEquals(full.textureViewContainer, JZMediaManager.textureView.getParent());
    }

    @Test
    public void offWifiItAsksBeforePlaying() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JzvdStdVolumeAfterFullscreen player = new JzvdStdVolumeAfterFullscreen(activity);
        activity.setContentView(player);
        player.setUp("http://127.0.0.1/video.mp4", "试玩视频", Jzvd.SCREEN_WINDOW_NORMAL);
        player.showWifiDialog();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(ask.isShowing());
        assertEquals(JzvdStd.CURRENT_STATE_NORMAL, player.currentState);
    }
}
