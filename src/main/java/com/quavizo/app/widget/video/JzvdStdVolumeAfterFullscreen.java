/*
 * A video player built on JzvdStd that adds a mute toggle icon and carries the mute state into and
 * out of full screen. Clicking the volume icon flips the instance's muted flag and passes it to
 * setVolume, which swaps the icon and sets the shared media interface's volume.
 * startWindowFullscreen builds a second instance of the same class, hands it the data source,
 * state and texture, and copies the mute flag across. playOnThisJzvd reads the static value back
 * when playback returns to this player. The Wi-Fi prompt is replaced by a custom dialog whose
 * buttons either clear the full-screen layout or start playback.
 */
package com.quavizo.app.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.ui.dialog.CustomDialog;

public class JzvdStdVolumeAfterFullscreen extends JzvdStd {

    private ImageView volumeIcon;

    /**
     * Starts true, so a new player begins muted; onPrepared applies this once the media is ready.
     */
    private boolean muted = true;
    /**
     * Shared by all instances, so a mute choice carries from one player to the next; it is read
     * back in playOnThisJzvd().
     */
    private static boolean savedMuted;

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std_with_volume;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // The view comes from the layout returned by getLayoutId, and setUp uses it directly.
        volumeIcon = findViewById(R.id.volume);
        volumeIcon.setOnClickListener(this);
        volumeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Applies the current mute state again once the base call in onPrepared() has finished.
        setVolume(muted);
    }

    /**
     * Example: true shows the mute icon and sets both channels to 0.0f; false shows the normal
     * icon and sets both to 1.0f. Any exception is printed and swallowed, and muted has already
     * been updated by then.
     */
    private void setVolume(boolean isMuted) {
        try {
            muted = isMuted;
            // Only updates the shared value when currentScreen equals 2 (full screen); otherwise the choice stays in this
            // instance's field.
            if (currentScreen == 2) {
                savedMuted = muted;
            }
            if (isMuted) {
                volumeIcon.setImageResource(R.mipmap.ic_video_volume_mute);
                JZMediaManager.instance().jzMediaInterface.setVolume(0.0f, 0.0f);
            } else {
                volumeIcon.setImageResource(R.mipmap.ic_video_volume_normal);
                JZMediaManager.instance().jzMediaInterface.setVolume(1.0f, 1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWifiDialog() {
        // Routes the base player's Wi-Fi prompt to this class's own dialog.
        showNonWifiDialog();
    }

    @Override
    public void onClick(View v) {
        try {
            // The base handler runs first so the standard controls keep their behaviour; only the
            // volume id then toggles the flag.
            super.onClick(v);
            int i = v.getId();
            if (i == R.id.volume) {
                muted = !muted;
                setVolume(muted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //全屏后音量与之前保存
    @Override
    public void startWindowFullscreen() {
        Log.i("JZVD", "startWindowFullscreen  [" + hashCode() + "] ");
        Jzvd.hideSupportActionBar(getContext());
        ViewGroup vp = JZUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        final View old = vp.findViewById(R.id.jz_fullscreen_id);
        // Any earlier full-screen view with the same id is removed, so only one sits in the
        // content view.
        if (old != null) {
            vp.removeView(old);
        }

        // The shared texture view is detached here and attached again by addTextureView on the new
        // player, since a view can have only one parent.
        textureViewContainer.removeView(JZMediaManager.textureView);
        try {
            // Reflection on getClass() with the Context-only constructor, so a subclass needs a
            // public constructor taking just a Context.
            JzvdStdVolumeAfterFullscreen jzVideoPlayer = (JzvdStdVolumeAfterFullscreen) getClass().getConstructor(Context.class).newInstance(getContext());
            jzVideoPlayer.setId(R.id.jz_fullscreen_id);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            vp.addView(jzVideoPlayer, lp);

            jzVideoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            // Screen 2 is full screen, so setUp shows the back button and shrink icon, and
            // setVolume writes savedMuted.
            jzVideoPlayer.setUp(jzDataSource, 2);
            jzVideoPlayer.setState(currentState);
            jzVideoPlayer.addTextureView();

            //声音控制
            jzVideoPlayer.setVolume(muted);
            savedMuted = jzVideoPlayer.muted;

            JzvdMgr.setSecondFloor(jzVideoPlayer);
            JZUtils.setRequestedOrientation(getContext(), Jzvd.FULLSCREEN_ORIENTATION);
            // This player drops to its normal state while the new one carries on from the copied
            // currentState.
            onStateNormal();
            // Buffered progress is copied so the new bar matches before its timer starts.
            jzVideoPlayer.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            jzVideoPlayer.startProgressTimer();
            Jzvd.CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        // muted takes savedMuted before setVolume applies it; if the user unmuted in full screen,
        // savedMuted is false and this player resumes with sound.
        setVolume(muted = savedMuted);
    }

    protected void showNonWifiDialog() {
        final CustomDialog dialog = new CustomDialog(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_non_wifi_play_video_tips, null), -1, -2, Gravity.CENTER);
        final TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final TextView tv_continue = (TextView) dialog.findViewById(R.id.tv_continue);
        tv_cancel.setOnClickListener(v -> onNonWifiCancel(dialog,v));
        tv_continue.setOnClickListener(v -> onNonWifiContinue(dialog,v));
        dialog.show();
    }

    private void onNonWifiCancel(CustomDialog dialog, View view){
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        // Cancel clears the full-screen layout without starting the video.
        clearFullscreenLayout();
    }

    private void onNonWifiContinue(CustomDialog dialog, View view){
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        // Continue reports event 103 to the base class, then starts playback.
        onEvent(103);
        startVideo();
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // The back button shows only in full screen, and the full-screen button's icon switches
        // between shrink and enlarge.
        if (screen == 2) {
            backButton.setVisibility(View.VISIBLE);
            fullscreenButton.setImageResource(R.mipmap.ic_video_shrink);
        } else {
            backButton.setVisibility(View.INVISIBLE);
            fullscreenButton.setImageResource(R.mipmap.ic_video_enlarge);
        }

        // Only refreshes the icon and leaves the media volume alone; volumeIcon is assigned in
        // init(), so init() must run before this.
        volumeIcon.setImageResource(muted ? R.mipmap.ic_video_volume_mute : R.mipmap.ic_video_volume_normal);
    }
}
