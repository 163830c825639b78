/*
 * Runs one cloud game session in hangup mode on top of the shared VeGameEngine singleton. onCreate
 * reads the launch extras, binds the views and starts a progress timer, prepares the engine if
 * this process has not yet done so, and fetches a token through the view model. The token is
 * turned into a GamePlayConfig that streams into the container. When play succeeds, a second timer
 * finishes the progress bar and hides the overlay; if there is no reservation id, the server must
 * first accept a start-hangup call. A floating button opens a menu for delay, clarity, customer
 * service and exit, and messages on the remote channel open a payment browser once for each
 * distinct payload.
 */
package com.quavizo.app.core.view.cloud_vegame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.tsyuleqeq.btgame.R;
import com.volcengine.androidcloud.common.log.AcLog;
import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudcore.common.mode.LocalStreamStats;
import com.volcengine.cloudcore.common.mode.QueueInfo;
import com.volcengine.cloudgame.GamePlayConfig;
import com.volcengine.cloudgame.VeGameEngine;
import com.volcengine.cloudphone.apiservice.GamePodControlService;
import com.volcengine.cloudphone.apiservice.IMessageChannel;
import com.volcengine.cloudphone.apiservice.LocalInputManager;
import com.volcengine.cloudphone.apiservice.StreamProfileChangeCallBack;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;
import com.quavizo.app.Setting;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.VeTokenVo;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.dialog.CustomDialog;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.browser.BrowserCloudPayActivity;
import com.quavizo.app.core.view.kefu.NewKefuCenterFragment;
import com.quavizo.app.core.tool.utilcode.SizeUtils;
import com.quavizo.app.core.view.game.forum.tool.ForumPopWindow;
import com.quavizo.app.core.vm.cloud.CloudViewModel;
import com.quavizo.app.model.UserInfoModel;

import fennono.cloudphone.RemoteInputCallbacks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.litepal.LitePal;

/**
 * 挂机专用Activity
 */
public class CloudVeGameHangupActivity extends BaseActivity<CloudViewModel> implements

        IStreamListener,
        IGamePlayerListener,
        VeGameFloatManager.OnClick {

    /**
     * Tag used by every AcLog and Log call in this activity.
     */
    private final String logTag = "VeGameEngineActivity";

    protected String gid;
    protected String tsGameId;//套殼游戏ID
    protected String gameId;//游戏ID
    protected String icon;//游戏图标
    protected String gameName;//游戏名称
    protected String otherName;//游戏简介
    /**
     * An empty value means no reservation. In that case startGame sends queuePriority instead of a
     * reservation, and onPlaySuccess must call startHangup before the progress bar can finish.
     */
    protected String reservedId = "";//游戏挂机id


    private TextView hdText;
    private TextView networkStateText;
    private StreamProfileManager streamProfileManager;
    private IMessageChannel messageChannel;
    private LocalInputManager localInputManager;
    private GamePlayConfig playConfig;
    private GamePlayConfig.Builder playConfigBuilder;
    private GamePodControlService podControlService;
    /**
     * Starts at 14, the same id that startGame passes to videoStreamProfileId. onPlaySuccess and
     * the clarity-change callback overwrite it, and showMenu reads it to label the clarity entry.
     */
    int streamProfileId = 14;
    private FrameLayout container;
    LinearLayoutCompat lineUpLayout;
    TextView lineUpText;
    ConstraintLayout contentLayout;
    ProgressBar progressBar;
    TextView loadingText;
    /**
     * Holds whichever progress timer is active. bindView creates the first one, and onPlaySuccess
     * cancels it and replaces it. onError and a failed token fetch cancel it so the bar stops
     * where it is.
     */
    Timer progressTimer;

    ForumPopWindow menuPopWindow;
    View popMenuView;
    /**
     * Fallback width used for right-docked placement until the popup has been measured once and
     * reports a non-zero width.
     */
    int popMenuWidth = 645;
    /**
     * Shared by all three TimerTasks. Phase one adds 2 every 100 ms up to 80, which takes 40 ticks
     * or about 4 s. Phase two resets it to 80 and adds 1 every 50 ms up to 100, which takes 20
     * ticks or about 1 s.
     */
    int loadProgress = 0;
    /**
     * Only written by onConfigurationChanged, with the new Configuration orientation.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Read from the intent with a default of 99 when the extra is absent. It is used only when
     * reservedId is empty.
     */
    protected int queuePriority;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cloud_vegame;
    }

    /**
     * Launch path for a session that already has a reservation id. startGame passes that id to the
     * engine, and onPlaySuccess then skips the startHangup request.
     */
    public static void startWithReservation(Activity context, String gid, String tsGameId, String gameId, String icon, String gameName, String otherName, String reservedId, int queuePriority) {
        Intent intent = new Intent(context, CloudVeGameHangupActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("ts_gameId", tsGameId);
        intent.putExtra("gameId", gameId);
        intent.putExtra("icon", icon);
        intent.putExtra("gameName", gameName);
        intent.putExtra("otherName", otherName);
        intent.putExtra("reservedId", reservedId);
        intent.putExtra("queuePriority", queuePriority);
        context.startActivity(intent);
    }

    /**
     * Launch path without a reservation. It writes an empty reservedId extra, so the activity
     * takes the queue-priority branch and the startHangup request.
     */
    public static void startWithoutReservation(Activity context, String gid, String tsGameId, String gameId, String icon, String gameName, String otherName, int queuePriority) {
        Intent intent = new Intent(context, CloudVeGameHangupActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("ts_gameId", tsGameId);
        intent.putExtra("gameId", gameId);
        intent.putExtra("icon", icon);
        intent.putExtra("gameName", gameName);
        intent.putExtra("otherName", otherName);
        intent.putExtra("reservedId", "");
        intent.putExtra("queuePriority", queuePriority);
        context.startActivity(intent);
    }

    @Override
    public Object getCustomToolbar() {
        return null;
    }

    @Override
    protected void checkLogin() {
        super.checkLogin();
        UserInfoModel.getInstance().isLogined();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are copied into fields before super.onCreate and before bindView and
        // initData, which read gameName, icon, gid and the other values.
        gid = getIntent().getStringExtra("gid");
        tsGameId = getIntent().getStringExtra("ts_gameId");
        gameId = getIntent().getStringExtra("gameId");
        icon = getIntent().getStringExtra("icon");
        gameName = getIntent().getStringExtra("gameName");
        otherName = getIntent().getStringExtra("otherName");
        reservedId = getIntent().getStringExtra("reservedId");
        queuePriority = getIntent().getIntExtra("queuePriority", 99);
        super.onCreate(savedInstanceState);

        fullScreen(true);
        // Shows the base loading state straight away. initData's onStart shows it again, and
        // onFinish hides it once the token request ends.
        showLoading();
        View decorView = getWindow().getDecorView();
        // Immersive sticky hides both the status and navigation bars. A swipe shows them for a
        // moment, and they then hide again by themselves.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        // bindView has to run first because it looks up container and the overlay views that
        // startGame and the callbacks write to. initEngine must come before initData so the engine
        // is being prepared before start is called.
        bindView();
        initEngine();
        initData();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The order here is: hand the new orientation to the engine, let the superclass handle the
        // change, re-show the floating button, then rebuild the whole menu popup.
        AcLog.d(logTag, "[onConfigurationChanged] newConfig: " + newConfig.orientation);
        orientation = newConfig.orientation;
        VeGameEngine.getInstance().rotate(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        VeGameFloatManager.getInstance(this).init();
        VeGameFloatManager.getInstance(this).setIcon(R.mipmap.ic_fragment_cloud_vegame_2);
        VeGameFloatManager.getInstance(this).setDelayText("0ms");
        VeGameFloatManager.getInstance(this).show();
        VeGameFloatManager.getInstance(this).setOnClickListener(this);
        // A fresh popup view replaces the old one, and networkStateText and hdText are rebound to
        // it. From then on, delay and clarity updates go to the new menu.
        popMenuView = LayoutInflater.from(this).inflate(R.layout.pop_cloud_vegame_menu, null);
        networkStateText = popMenuView.findViewById(R.id.network_state); //网络状态
        hdText = popMenuView.findViewById(R.id.tv_hd); //画质
        //客服
        popMenuView.findViewById(R.id.kefu).setOnClickListener(this::openCustomerServiceFromMenu);
        //画质设置
        hdText.setOnClickListener(this::showHdMenuFromMenu);
        // Built like the popup in bindView, but its buttons use the FromMenu handlers, which
        // behave the same as the ones bindView attaches.
        menuPopWindow = new ForumPopWindow.PopupWindowBuilder(this)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setContentView(popMenuView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        //返回按钮
        popMenuView.findViewById(R.id.iv_back).setOnClickListener(this::exitFromMenu);
    }

    /**
     * Maps a rotation in degrees reported by the remote side to a sensor-based orientation. For
     * example, 90 or 270 locks to landscape with either side up. Any value other than 0, 90, 180
     * or 270 leaves the requested orientation unchanged.
     */
    protected void setScreenOrientation(int rotation) {
        switch (rotation) {
            case 0:
            case 180:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case 90:
            case 270:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Every exit path goes through finish, so the stream is stopped here even when the caller
        // has already called stop.
        VeGameEngine.getInstance().stop(); //停止游戏流
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (menuPopWindow != null) {
            menuPopWindow = null;
        }
        // Frees the floating button owned by the VeGameFloatManager instance tied to this
        // activity.
        VeGameFloatManager.getInstance(this).release(this); //释放浮窗资源
    }

    @Override
    public void onDetectDelay(long detectDelay) {
        AcLog.d(logTag, "[onDetectDelay] detectDelay: " + detectDelay);
        if (networkStateText != null) {
            networkStateText.setText(detectDelay + "ms");
        }
        VeGameFloatManager.getInstance(this).setDelayText(detectDelay + "ms");
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        AcLog.e(logTag, "IGamePlayerListener [onError] errorCode: " + errorCode + ", errorMessage: " + errorMessage);

        //错误
        if (progressTimer != null) {
            // Stops the fake progress so the failure text is not overwritten by a later timer
            // tick.
            progressTimer.cancel();
        }
        // Brings the loading overlay back to show the error code, even if phase two had already
        // hidden it.
        contentLayout.setVisibility(View.VISIBLE);
        loadingText.setText("加载失败,请退出后重试或联系客服 错误代码:" + errorCode);
        // Only codes 10012 through 10016, inclusive, tell the server to stop the cloud game for
        // this gid. For example, 10014 triggers the stop request and 10011 only shows the message.
        // The toast appears only when the server reply is OK.
        if (10012 <= errorCode && errorCode <= 10016 && mViewModel != null) {
            Map<String, String> map = new HashMap<>();
            map.put("gid", gid);
            mViewModel.stopCloudGame(map, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null && baseVo.isStateOK()) {
                        ToastT.showWarningWithAppContext("云端设备挂机已掉线,请重新开启挂机");
                    }
                }
            });
        }
    }

    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        // An event with code 30005 ends the session: the stream is stopped if it is playing, and
        // the activity finishes.
        if (eventCenter.getCode() == 30005) {
            if (VeGameEngine.getInstance().isPlaying()) {
                VeGameEngine.getInstance().stop();
            }
            finish();
        }

    }

    @Override
    public void onFirstAudioFrame(String audioStreamId) {
        AcLog.d(logTag, "[onFirstAudioFrame] audioStreamId: " + audioStreamId);
    }

    @Override
    public void onFirstRemoteVideoFrame(String videoStreamId) {
        AcLog.d(logTag, "[onFirstRemoteVideoFrame] videoStreamId: " + videoStreamId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the activity does not close at once. The user has to confirm in
        // the hold-exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showHoldExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocalStreamStats(LocalStreamStats localStreamStats) {
        AcLog.d(logTag, "[onLocalStreamStats] localStreamStats: " + localStreamStats);
    }

    /**
     * Click handler for the floating button. It turns off the local keyboard if it is on, then
     * toggles the menu popup. It does nothing until bindView has built the popup.
     */
    @Override
    public void onMyClick(View v) {
        if (this.menuPopWindow == null) {
            return;
        }
        if (this.localInputManager != null && this.localInputManager.getKeyboardEnable()) {
            this.localInputManager.setKeyBoardEnable(false);
        }
        if (this.menuPopWindow.getPopupWindow().isShowing()) {
            this.menuPopWindow.dismissPopup();
        } else {
            this.showMenu(v);
        }
    }

    @Override
    public void onNetworkChanged(int networkType) {
        AcLog.d(logTag, "[onNetworkChanged] networkType: " + networkType);
    }

    @Override
    public void onNetworkQuality(int quality) {
        AcLog.d(logTag, "[onNetworkQuality] quality: " + quality);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the stream and lets the screen turn off while the activity is not in front.
        // onResume undoes both steps.
        VeGameEngine.getInstance().pause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlaySuccess(String s, int i, Map<String, String> map, String gameId, String reservedId) {
        VeGameFloatManager.getInstance(this).setIcon(R.mipmap.ic_fragment_cloud_vegame_2);
        streamProfileId = i;
        // Cancels the phase-one timer, which may still be climbing, so that two tasks never write
        // to loadProgress at the same time. The reference is then dropped, ready for the new
        // timer.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // No reservation at launch: the server must first confirm the hangup. The reservedId sent
        // is the one reported by the engine callback. TreeMap keeps the request parameters in key
        // order.
        if (this.reservedId.isEmpty()) {
            Map<String, String> map1 = new TreeMap<>();
            map1.put("gid", gid);
            map1.put("gameid", tsGameId);
            map1.put("reserved_id", reservedId);
            Log.d(logTag, "reservedIdStart: "+reservedId);
            mViewModel.startHangup(map1, new OnNetWorkListener<BaseVo>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(BaseVo baseVo) {
                    // Only a state of exactly "ok" moves on to phase two. Any other reply, or a
                    // null reply, shows the server message and stops the stream.
                    if (baseVo != null && "ok".equals(baseVo.getState())) {
                        progressTimer = new Timer();
                        loadProgress = 80;
                        loadingText.setText("游戏加载中...(" + loadProgress + "%)");
                        progressBar.setProgress(loadProgress);
                        // Mode 1 is reported as entering hangup mode by the SessionModeListener
                        // registered in onServiceInit. The call is skipped if onServiceInit has
                        // not yet supplied the service.
                        if (podControlService != null) {
                            // 进入挂机模式
                            podControlService.setSessionMode(1);
                        }
                        // Runs on the Timer's own thread, so every view change is posted with
                        // runOnUiThread. The loop steps from 80 to 100 at 50 ms a tick. The tick
                        // after reaching 100 hides the overlay and cancels the timer.
                        progressTimer.schedule(new TimerTask() {
                            private void updateProgress() {
                                loadingText.setText("游戏加载中...(" + loadProgress + "%)");
                                progressBar.setProgress(loadProgress);
                            }

                            private void finishProgress() {
                                loadingText.setText("游戏加载中...(" + loadProgress + "%)");
                                progressBar.setProgress(loadProgress);
                                contentLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void run() {
                                if (loadProgress < 100) {
                                    loadProgress += 1;
                                    // 使用 runOnUiThread 确保在主线程中更新UI
                                    runOnUiThread(this::updateProgress);
                                } else {
                                    runOnUiThread(this::finishProgress);
                                    progressTimer.cancel();
                                }
                            }
                        }, 0, 50);
                    } else {
                        if (progressTimer != null) {
                            progressTimer.cancel();
                        }
                        loadingText.setText("开启挂机失败,请退出后重试! msg:" + (baseVo != null ? baseVo.getMsg() : ""));
                        contentLayout.setVisibility(View.VISIBLE);
                        VeGameEngine.getInstance().stop();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The request failed outright. The overlay shows the failure, but the stream
                    // is not stopped, unlike the non-ok reply above.
                    loadingText.setText("开启挂机失败,请退出后重试!");
                    contentLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // With a reservation, no server confirmation is needed, so phase two of the progress
            // bar and hangup mode start at once.
            progressTimer = new Timer();
            loadProgress = 80;
            loadingText.setText("游戏加载中...(" + loadProgress + "%)");
            progressBar.setProgress(loadProgress);
            if (podControlService != null) {
                // 进入挂机模式
                podControlService.setSessionMode(1);
            }
            progressTimer.schedule(new TimerTask() {
                private void updateProgress() {
                    loadingText.setText("游戏加载中...(" + loadProgress + "%)");
                    progressBar.setProgress(loadProgress);
                }

                private void finishProgress() {
                    loadingText.setText("游戏加载中...(" + loadProgress + "%)");
                    progressBar.setProgress(loadProgress);
                    contentLayout.setVisibility(View.GONE);
                }

                @Override
                public void run() {
                    // Same stepping as the startHangup path: 1 percent every 50 ms from 80, then
                    // the overlay is hidden and the timer is cancelled.
                    if (loadProgress < 100) {
                        loadProgress += 1;
                        // 使用 runOnUiThread 确保在主线程中更新UI
                        runOnUiThread(this::updateProgress);
                    } else {
                        runOnUiThread(this::finishProgress);
                        progressTimer.cancel();
                    }
                }
            }, 0, 50);
        }

        AcLog.d(logTag, "[onPlaySuccess] roundId " + s + " clarityId " + i + "extra:" + map
                + "gameId : " + gameId + " reservedId" + reservedId);
    }

    @Override
    public void onPodExit(int reasonCode, String reasonMessage) {
        AcLog.d(logTag, "[onPodExit] reasonCode: " + reasonCode + ", reasonMessage: " + reasonMessage);
        // Whatever the reason code, the session is over, and the dialog offers only a confirm
        // button that stops the stream and finishes.
        showPodExitDialog();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onQueueSuccessAndStart(int userPriority) {
        // The queue is over, so the position banner is hidden.
        lineUpLayout.setVisibility(View.GONE);
        AcLog.d(logTag, "[onQueueSuccessAndStart] remainTime: " + userPriority);
    }

    @Override
    public void onQueueUpdate(List<QueueInfo> list) {
        // Only the first entry of the list is shown. Its userPosition gives the number of players
        // ahead, for example 3 becomes a banner saying three players are ahead.
        lineUpLayout.setVisibility(View.VISIBLE);
        QueueInfo queueInfo = list.get(0);
        lineUpText.setText("前面还有" + queueInfo.userPosition + "位玩家");
        AcLog.d(logTag, "[onQueueUpdate] list: " + list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the stream paused in onPause and brings back the keep-screen-on flag.
        VeGameEngine.getInstance().resume();
        // messageChannel is null until onServiceInit runs. After that, each resume replaces the
        // receiver with one that behaves the same as the receiver set there.
        if (messageChannel != null) {
            messageChannel.setMessageListener(new IMessageChannel.IMessageReceiver() {
                @Override
                public void onError(int code, String message) {
                    AcLog.d(logTag, "[onError] errorCode: " + code + ", errorMessage: " + message);
                }

                @Override
                public void onReceiveBinaryMessage(IMessageChannel.IChannelBinaryMessage message) {

                }

                @Override
                public void onReceiveMessage(IMessageChannel.IChannelMessage message) {
                    String text = message.getPayload();
                    AcLog.d(logTag, "[onReceiveMessage] message: " + message);
                    AcLog.d(logTag, "[onReceiveMessage] message: " + text);

                    // A payload opens the payment browser only if no saved CloudPayMessage row has
                    // the same text. For example, the first "A" opens the browser and is saved,
                    // and a later "A" is ignored. An empty payload skips the lookup, so it is
                    // always opened and saved.
                    boolean flag = true;
                    if (!(text.isEmpty())) {
                        List<CloudPayMessage> resultList = LitePal.findAll(CloudPayMessage.class);
                        if (resultList != null && !resultList.isEmpty()) {
                            for (CloudPayMessage payMessage : resultList) {
                                if (text.equals(payMessage.getPayload())) {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (flag) {
                        BrowserCloudPayActivity.start(CloudVeGameHangupActivity.this, text, true, true);
                        // Saving through LitePal after opening the browser is what makes the
                        // duplicate check above catch this payload next time.
                        new CloudPayMessage(text).save();
                    }
                }

                @Override
                public void onRemoteOffline(String uid) {
                    AcLog.d(logTag, "[onRemoteOffline] channelUid: " + uid);
                }

                @Override
                public void onRemoteOnline(String uid) {
                    AcLog.d(logTag, "[onRemoteOnline] channelUid: " + uid);
                }

                @Override
                public void onSentResult(boolean success, String message) {
                    AcLog.d(logTag, "[onSentResult] success: " + success + ", messageId: " + message);
                }

                @Override
                public void ready() {
                    AcLog.d(logTag, "[ready]");
                }
            });
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRotation(int rotation) {
        AcLog.d(logTag, "[onRotation] rotation: " + rotation);
        setScreenOrientation(rotation);
    }

    @Override
    public void onServiceInit() {
        AcLog.d(logTag, "[onServiceInit]");
        messageChannel = VeGameEngine.getInstance().getMessageChannel();
        if (messageChannel != null) {
            messageChannel.setMessageListener(new IMessageChannel.IMessageReceiver() {
                @Override
                public void onError(int code, String message) {
                    AcLog.d(logTag, "[onError] errorCode: " + code + ", errorMessage: " + message);
                }

                @Override
                public void onReceiveBinaryMessage(IMessageChannel.IChannelBinaryMessage message) {

                }

                @Override
                public void onReceiveMessage(IMessageChannel.IChannelMessage message) {
                    // Same duplicate-suppression logic as the receiver installed in onResume: a
                    // non-empty payload already saved in the table is ignored. Anything else opens
                    // the payment browser and is stored.
                    String text = message.getPayload();
                    AcLog.d(logTag, "[onReceiveMessage] message: " + message);
                    AcLog.d(logTag, "[onReceiveMessage] message: " + text);

                    boolean flag = true;
                    if (!(text.isEmpty())) {
                        List<CloudPayMessage> resultList = LitePal.findAll(CloudPayMessage.class);
                        if (resultList != null && !resultList.isEmpty()) {
                            for (CloudPayMessage payMessage : resultList) {
                                if (text.equals(payMessage.getPayload())) {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (flag) {
                        BrowserCloudPayActivity.start(CloudVeGameHangupActivity.this, text, true, true);
                        new CloudPayMessage(text).save();
                    }
                }

                @Override
                public void onRemoteOffline(String uid) {
                    AcLog.d(logTag, "[onRemoteOffline] channelUid: " + uid);
                }

                @Override
                public void onRemoteOnline(String uid) {
                    AcLog.d(logTag, "[onRemoteOnline] channelUid: " + uid);
                }

                @Override
                public void onSentResult(boolean success, String message) {
                    AcLog.d(logTag, "[onSentResult] success: " + success + ", messageId: " + message);
                }

                @Override
                public void ready() {
                    AcLog.d(logTag, "[ready]");
                }
            });
        }

        //画质切换
        streamProfileManager = VeGameEngine.getInstance().getClarityService();
        // Clarity changes are asynchronous. The select handlers only ask for a switch, and this
        // listener updates streamProfileId, the menu label and the toast when the result arrives.
        if (streamProfileManager != null) {
            streamProfileManager.setStreamProfileChangeListener(new StreamProfileChangeCallBack() {
                @Override
                public void onError(int code, String message) {
                    ToastT.showError(CloudVeGameHangupActivity.this, "清晰度切换失败");

                }

                @Override
                public void onVideoStreamProfileChange(boolean b, int i, int i1) {
                    if (b) {
                        streamProfileId = i1;
                        if (hdText != null) {
                            switch (streamProfileId) {
                                case 2:
                                    hdText.setText("流畅");
                                    ToastT.showSuccess(CloudVeGameHangupActivity.this, "切换至流畅");
                                    break;
                                case 6:
                                    hdText.setText("标清");
                                    ToastT.showSuccess(CloudVeGameHangupActivity.this, "切换至标清");
                                    break;
                                case 14:
                                    hdText.setText("高清");
                                    ToastT.showSuccess(CloudVeGameHangupActivity.this, "切换至高清");
                                    break;
                                case 16:
                                    hdText.setText("超清");
                                    ToastT.showSuccess(CloudVeGameHangupActivity.this, "切换至超清");
                                    break;
                                default:
                                    hdText.setText("标清");
                                    ToastT.showSuccess(CloudVeGameHangupActivity.this, "切换至标清");
                                    break;
                            }
                        }
                    } else {
                        ToastT.showError(CloudVeGameHangupActivity.this, "清晰度切换失败");
                    }
                }
            });
        }

        // 挂机服务
        podControlService = VeGameEngine.getInstance().getGamePodControlService();
        // Confirms the setSessionMode request made in onPlaySuccess. Mode 1 shows the
        // entered-hangup toast and any other mode shows the exited toast, whatever the success
        // flag b says.
        if (podControlService != null) {
            podControlService.setListener(new GamePodControlService.SessionModeListener() {
                @Override
                public void onResult(int i, boolean b) {
                    if (i == 1) {
                        ToastT.showSuccessWithAppContext("进入挂机模式");
                    } else {
                        ToastT.showSuccessWithAppContext("退出挂机模式");
                    }
                    AcLog.d(logTag, "[onResult] mode: " + i + ", result: " + b);
                }
            });
        }

        // 本地输入
        localInputManager = VeGameEngine.getInstance().getLocalInputManager();
        // Keyboard and text callbacks are only logged. The last two hand the callback instance and
        // their arguments to RemoteInputCallbacks.
        if (localInputManager != null) {
            localInputManager.setRemoteInputCallBack(new LocalInputManager.RemoteInputCallBack() {
                @Override
                public void onCommandHide() {
                    AcLog.d(logTag, "[onCommandHide]");
                }

                @Override
                public void onCommandShow() {
                    AcLog.d(logTag, "[onCommandShow]");
                }

                @Override
                public void onPrepare(String now, int inputType) {
                    AcLog.d(logTag, "[onPrepare] hintText: " + now + ", inputType: " + inputType);
                }

                @Override
                public void onRemoteKeyBoardEnabled(boolean enable) {
                    AcLog.d(logTag, "[keyBoardEnable] enable: " + enable);
                }

                @Override
                public void onTextChange(String text) {
                    AcLog.d(logTag, "[onTextChange] text: " + text);
                }

                @Override
                public void onTextInputEnableStateChanged(boolean enable) {
                    AcLog.d(logTag, "[onTextInputEnableStateChanged] enable: " + enable);
                }

                @Override
                public void onGetKeyboardTypeResult(int type) {
                    RemoteInputCallbacks.onKeyboardType(this, type);
                }

                @Override
                public void onKeyboardTypeChanged(int type, int action, String text) {
                    RemoteInputCallbacks.onInputEvent(this, type, action, text);
                }
            });
        }
    }

    @Override
    public void onStreamConnectionStateChanged(int connectionState) {
        AcLog.d(logTag, "[onStreamConnectionStateChanged] connectionState: " + connectionState);
    }

    @Override
    public void onStreamPaused() {
        AcLog.d(logTag, "[onStreamPaused]");
    }

    @Override
    public void onStreamResumed() {
        AcLog.d(logTag, "[onStreamResumed]");
    }

    @Override
    public void onStreamStarted() {
        AcLog.d(logTag, "[onStreamStarted]");
    }

    @Override
    public void onStreamStats(StreamStats streamStats) {
        AcLog.d(logTag, "[onStreamStats] streamStats: " + streamStats);
    }

    @Override
    public void onWarning(int warningCode, String warningMessage) {
        AcLog.d(logTag, "[onWarning] warningCode: " + warningCode + ", warningMessage: " + warningMessage);
    }


    /**
     * Finds the overlay views and starts phase one of the progress bar. It also fills in the game
     * name, summary and icon, shows the floating button, and builds the menu popup.
     */
    private void bindView() {

        container = findViewById(com.quavizo.app.core.R.id.container);
        lineUpLayout = findViewById(R.id.lin_line_up);
        lineUpText = findViewById(R.id.tv_lineup);
        contentLayout = findViewById(R.id.ll_content_layout);
        progressBar = findViewById(R.id.progress_bar);
        loadingText = findViewById(R.id.tv_bar);


        // Phase one runs from the start every 100 ms, adding 2 until it reaches 80. It then posts
        // a final update and cancels itself, leaving the overlay visible until onPlaySuccess or an
        // error takes over.
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            private void updateProgress() {
                loadingText.setText("游戏加载中...(" + loadProgress + "%)");
                progressBar.setProgress(loadProgress);
            }

            private void finishProgress() {
                loadingText.setText("游戏加载中...(" + loadProgress + "%)");
                progressBar.setProgress(loadProgress);
            }

            @Override
            public void run() {
                if (loadProgress < 80) {
                    loadProgress += 2;
                    // 使用 runOnUiThread 确保在主线程中更新UI
                    runOnUiThread(this::updateProgress);
                } else {
                    runOnUiThread(this::finishProgress);
                    progressTimer.cancel();
                }
            }
        }, 0, 100);
        ShapeableImageView imageView = findViewById(com.quavizo.app.core.R.id.icon);
        TextView name = findViewById(R.id.tv_name);
        TextView other = findViewById(R.id.tv_other);
        name.setText(gameName);
        other.setText(otherName);
        // Glide shows the placeholder while the icon loads and also if the load fails.
        Glide.with(this)
                .load(icon)
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(imageView);
        // The floating button starts with a 0ms delay label. This activity is its click listener
        // and handles taps in onMyClick.
        VeGameFloatManager.getInstance(this).init();
        VeGameFloatManager.getInstance(this).setIcon(R.mipmap.ic_fragment_cloud_vegame_2);
        VeGameFloatManager.getInstance(this).setDelayText("0ms");
        VeGameFloatManager.getInstance(this).show();
        VeGameFloatManager.getInstance(this).setOnClickListener(this);

        // Inflated with no parent, so the popup has a width of 0 until it is first laid out. This
        // is why showMenu keeps the popMenuWidth fallback.
        popMenuView = LayoutInflater.from(this).inflate(R.layout.pop_cloud_vegame_menu, null);
        networkStateText = popMenuView.findViewById(R.id.network_state); //网络状态
        hdText = popMenuView.findViewById(R.id.tv_hd); //画质
        //客服
        popMenuView.findViewById(R.id.kefu).setOnClickListener(this::openCustomerService);
        //画质设置
        hdText.setOnClickListener(this::showHdMenu);
        menuPopWindow = new ForumPopWindow.PopupWindowBuilder(this)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setContentView(popMenuView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        //返回按钮
        popMenuView.findViewById(R.id.iv_back).setOnClickListener(this::onExitClick);
    }

    /**
     * Before showing, the clarity label is refreshed from streamProfileId so it matches the latest
     * switch. The popup is then placed beside the floating button on the side where the button is
     * docked.
     */
    private void showMenu(View anchor) {//显示菜单
        if (null == menuPopWindow) {
            return;
        }

        if (hdText != null) {
            // Profile 6 has no case of its own. It reaches the default branch, which shows the
            // standard label.
            switch (streamProfileId) {
                case 2:
                    hdText.setText("流畅");
                    break;
                case 14:
                    hdText.setText("高清");
                    break;
                case 16:
                    hdText.setText("超清");
                    break;
                default:
                    hdText.setText("标清");
                    break;
            }
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Log.d(logTag, "showMenu: " + popMenuView.getWidth());
        // Remembers the real width once the popup has been measured. Until then, right-docked
        // placement uses the 645 fallback.
        if (popMenuView.getWidth() != 0) {
            popMenuWidth = popMenuView.getWidth();
        }
        int anchorY = location[1];
        try {
            // Dock side 1 places the popup 20 px to the right of the anchor. Side 2 places it at
            // screen width minus popup width minus anchor width minus 20, so 1080 − 645 − 120 − 20
            // = 295. Other sides show nothing, and any exception is swallowed.
            int rotation1 = VeGameFloatManager.getInstance(this).getDockSide();
            switch (rotation1) {
                case 1: // 左竖排
                    menuPopWindow.showAtLocation(anchor.getRootView(), 0, 20 + anchor.getWidth(), anchorY);
                    break;
                case 2://右竖排
                    menuPopWindow.showAtLocation(anchor.getRootView(), 0, SizeUtils.getScreenWidth(this) - popMenuWidth - anchor.getWidth() - 20, anchorY);
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void initData() {
        // The token request for this gid is the step that starts the game. On success, startGame
        // builds the config; on failure, the progress stops and the overlay shows the message.
        mViewModel.getVeToken(gid, new OnNetWorkListener<VeTokenVo>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(VeTokenVo veTokenVo) {
                startGame(veTokenVo);
            }

            @Override
            public void onFailure(String msg) {
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                loadingText.setText("加载失败,请退出后重试或联系客服 msg:" + msg);
                contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void openCustomerService(View obj) {
        // Opens the customer-service fragment inside a holder activity on top of this one. The
        // stream stays alive but is paused through onPause.
        FragmentHolderActivity.startFragmentInActivity(this, new NewKefuCenterFragment(), true);
    }

    private void onExitClick(View obj) {
        // Stops the stream if it is playing, then finishes. finish calls stop again in any case.
        if (VeGameEngine.getInstance().isPlaying()) {
            VeGameEngine.getInstance().stop();
        }
        finish();

    }

    private void showHoldExitDialog() {
        // A bottom-aligned dialog at full width. Confirm dismisses the dialog, stops the stream
        // and finishes; cancel only dismisses it. If show throws, the error is ignored and no
        // dialog appears.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_cloud_ve_hold_exit, null);
        CustomDialog customDialog = new CustomDialog(this, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        customDialog.findViewById(com.quavizo.app.core.R.id.tv_confirm).setOnClickListener(v -> {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
            if (VeGameEngine.getInstance().isPlaying()) {
                VeGameEngine.getInstance().stop();
            }
            finish();
        });
        customDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
        });
        try {
            customDialog.show();
        } catch (Exception e) {

        }

    }


    private void startGame(VeTokenVo tokenVo) {

        // Without the nested result there are no credentials. A toast is shown and the method
        // returns, leaving the overlay on screen with nothing started.
        if (tokenVo.getData() == null || tokenVo.getData().getResult() == null) {
            ToastT.showErrorWithAppContext("数据异常,稍后重试");
            return;
        }
        String ak = tokenVo.getData().getResult().getAk();
        String sk = tokenVo.getData().getResult().getSk();
        String token = tokenVo.getData().getResult().getToken();
        // For a logged-in user, the round id becomes the prefix plus the uid, and get_extra
        // becomes uid_token. Otherwise the round id is just the prefix and get_extra is empty.
        String roundId = "roundId_";
        String userId = tokenVo.getData().getUid();
        Map<String, String> extra = new HashMap<>();
        String getExtra = "";
        if (UserInfoModel.getInstance().isLogined()) {
            UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
            roundId += user.getUid();
            getExtra = user.getUid() + "_" + user.getToken();
        }
        // Storage settings are nested under config, alongside a schema and an archive key built
        // from tsGameId. Gson turns the whole map into the JSON string sent as the debug_info
        // extra.
        Map<String,String> innerMap=new HashMap<>();
        innerMap.put("ak",ak);
        innerMap.put("sk",sk);
        innerMap.put("bucket","batu_game");
        innerMap.put("endpoint","tos-cn-beijing.volces.com");
        innerMap.put("region","cn-beijing");
        innerMap.put("ak",ak);

        mapToJson(innerMap);
        Map<String,Object> map3 =new HashMap<>();
        map3.put("config",innerMap);
        map3.put("schema","btd_tos");
        map3.put("key","test/batu_game_"+tsGameId+".zip");
        String json = new Gson().toJson(map3);
        extra.put("debug_info",json);

        Log.d(logTag, "roundId: " + roundId);
        Log.d(logTag, "userId: " + userId);
        Log.d(logTag, "gameId: " + gameId);
        Log.d(logTag, "reservedId: " + reservedId);
        extra.put("get_extra", getExtra);
        //强制开启浏览器能力
        extra.put("enable_browser", "true");

        // The initial profile 14 matches the default of streamProfileId. The engine renders into
        // container and reports stream events back to this activity.
        playConfigBuilder = new GamePlayConfig.Builder();
        playConfigBuilder.userId(userId).ak(ak).sk(sk).token(token)
                //设置SDK展示view
                .container(container)
                //云游回调的extra自定义信息
                .extra(extra)
                .roundId(roundId)
                .gameId(gameId)
                .videoStreamProfileId(14)
                //流监听器
                .streamListener(this);
        // 排队
        if (!reservedId.isEmpty()) {
            // A reservation and a queue priority are never both set: a non-empty reservedId wins,
            // and otherwise the priority from the intent is used.
            playConfigBuilder.reservedId(reservedId);
        } else {
            playConfigBuilder.queuePriority(queuePriority);
        }

        // This activity is passed to start as the IGamePlayerListener, so it receives
        // onPlaySuccess, the queue callbacks, onError and onPodExit.
        playConfig = playConfigBuilder.build();

        //启动游戏
        VeGameEngine.getInstance().start(playConfig, this);
    }

    /**
     * Builds a flat JSON object by joining each entry as "key":"value", followed by a comma, in
     * the map's iteration order. The last comma is then cut off. For example, {a=1, b=2} becomes
     * {"a":"1","b":"2"}.
     */
    private String mapToJson(Map<String, String> stringStringMap) {
        String result = "";
        result += "{";
        for (String key : stringStringMap.keySet()) {
            result += "\"" + key + "\":\"" + stringStringMap.get(key) + "\",";
        }
        result = result.substring(0, result.length() - 1);
        result += "}";
        return result;
    }

    private void initEngine() {
        // Setting.isVeGameEnginePrepared is shared across the process, so prepare runs only until
        // one prepare has reported success.
        if (Setting.isVeGameEnginePrepared) {
            return;
        }

        VeGameEngine instance = VeGameEngine.getInstance();
        instance.prepare(getApplication());
        instance.addCloudCoreManagerListener(new ICloudCoreManagerStatusListener() {
            @Override
            public void onPrepared() {
                // Status 2 counts as prepared. Any other status leaves the flag false, so the next
                // onCreate calls prepare again and adds another listener.
                if (instance.getStatus() == 2) {
                    Setting.isVeGameEnginePrepared = true;
                } else {
                    Setting.isVeGameEnginePrepared = false;
                }
                AcLog.d("VeGameEngine", "onPrepared :" + instance.getStatus());

            }

            @Override
            public void onInitialed() {

            }
        });
        // Turns on the engine's debug mode each time preparation is started here.
        VeGameEngine.setDebug(true);
    }


    /**
     * Builds a new centered clarity popup on each call. The local menuPopWindow shadows the field,
     * so choosing an option dismisses only this popup and not the main menu. The four options ask
     * for profiles 2, 6, 14 and 16.
     */
    private void showHdMenu(View anchor) {
        View v1 = LayoutInflater.from(this).inflate(R.layout.pop_cloud_vegame_hdmenu, null);
        ForumPopWindow menuPopWindow = new ForumPopWindow.PopupWindowBuilder(this)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setContentView(v1)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        v1.findViewById(R.id.tv_hd1).setOnClickListener(view -> selectSmoothDefinition(menuPopWindow, view));

        v1.findViewById(R.id.tv_hd2).setOnClickListener(view -> selectStandardDefinition(menuPopWindow, view));

        v1.findViewById(R.id.tv_hd3).setOnClickListener(view -> selectHighDefinition(menuPopWindow, view));

        v1.findViewById(R.id.tv_hd4).setOnClickListener(view -> selectSuperDefinition(menuPopWindow, view));

        menuPopWindow.showAtLocation(anchor.getRootView(), Gravity.CENTER, 0, 0);
    }

    private void selectSmoothDefinition(ForumPopWindow menuPopWindow, View v) {
        // This only requests the switch. The label and streamProfileId change only when
        // onVideoStreamProfileChange reports success.
        if (streamProfileManager != null) {
            streamProfileManager.switchVideoStreamProfileId(2);
        }
        if (menuPopWindow.getPopupWindow().isShowing()) {
            menuPopWindow.dismissPopup();
        }
    }

    private void selectStandardDefinition(ForumPopWindow menuPopWindow, View v) {
        // Asks for profile 6. The result arrives asynchronously in onVideoStreamProfileChange, and
        // the popup is closed right away.
        if (streamProfileManager != null) {
            streamProfileManager.switchVideoStreamProfileId(6);
        }
        if (menuPopWindow.getPopupWindow().isShowing()) {
            menuPopWindow.dismissPopup();
        }
    }

    private void selectHighDefinition(ForumPopWindow menuPopWindow, View v) {
        // Asks for profile 14, the same id the session starts with.
        if (streamProfileManager != null) {
            streamProfileManager.switchVideoStreamProfileId(14);
        }
        if (menuPopWindow.getPopupWindow().isShowing()) {
            menuPopWindow.dismissPopup();
        }
    }

    private void selectSuperDefinition(ForumPopWindow menuPopWindow, View v) {
        // Asks for profile 16, then closes the clarity popup if it is still showing.
        if (streamProfileManager != null) {
            streamProfileManager.switchVideoStreamProfileId(16);
        }
        if (menuPopWindow.getPopupWindow().isShowing()) {
            menuPopWindow.dismissPopup();
        }
    }


    private void showPodExitDialog() {
        // Has only a confirm button. It stops the stream if it is playing, dismisses the dialog
        // and finishes. If show throws, the error is ignored.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_cloud_ve_hangup_out, null);
        CustomDialog customDialog = new CustomDialog(this, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        customDialog.findViewById(com.quavizo.app.core.R.id.tv_confirm).setOnClickListener(v -> {
            if (VeGameEngine.getInstance().isPlaying()) {
                VeGameEngine.getInstance().stop();
            }
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
            finish();
        });
        try {
            customDialog.show();
        } catch (Exception e) {

        }

    }

    //共用菜单

    private void openCustomerServiceFromMenu(View obj) {
        // Bound by the popup rebuilt in onConfigurationChanged. It opens the same customer-service
        // fragment as openCustomerService.
        FragmentHolderActivity.startFragmentInActivity(this, new NewKefuCenterFragment(), true);
    }

    /**
     * Same clarity popup as showHdMenu, for the menu rebuilt after a configuration change. Its
     * options go to the FromPopup handlers, which ask for the same four profile ids.
     */
    private void showHdMenuFromMenu(View anchor) {
        View v1 = LayoutInflater.from(this).inflate(R.layout.pop_cloud_vegame_hdmenu, null);
        ForumPopWindow menuPopWindow = new ForumPopWindow.PopupWindowBuilder(this)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setContentView(v1)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        v1.findViewById(R.id.tv_hd1).setOnClickListener(view -> selectSmoothFromPopup(menuPopWindow, view));

        v1.findViewById(R.id.tv_hd2).setOnClickListener(view -> selectStandardFromPopup(menuPopWindow, view));

        v1.findViewById(R.id.tv_hd3).setOnClickListener(view -> selectHighFromPopup(menuPopWindow, view));

        v1.findViewById(R.id.tv_hd4).setOnClickListener(view -> selectSuperFromPopup(menuPopWindow, view));

        menuPopWindow.showAtLocation(anchor.getRootView(), Gravity.CENTER, 0, 0);
    }

    private void selectSmoothFromPopup(ForumPopWindow popup, View view) {
        // Asks for profile 2, then closes this clarity popup.
        if (streamProfileManager != null) {
            streamProfileManager.switchVideoStreamProfileId(2);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismissPopup();
        }
    }

    private void selectStandardFromPopup(ForumPopWindow popup, View view) {
        // Asks for profile 6, then closes this clarity popup.
        if (streamProfileManager != null) {
            streamProfileManager.switchVideoStreamProfileId(6);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismissPopup();
        }
    }

    private void selectHighFromPopup(ForumPopWindow popup, View view) {
        // Asks for profile 14, then closes this clarity popup.
        if (streamProfileManager != null) {
            streamProfileManager.switchVideoStreamProfileId(14);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismissPopup();
        }
    }

    private void selectSuperFromPopup(ForumPopWindow popup, View view) {
        // Asks for profile 16, then closes this clarity popup.
        if (streamProfileManager != null) {
            streamProfileManager.switchVideoStreamProfileId(16);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismissPopup();
        }
    }

    private void exitFromMenu(View obj) {
        // Exit button of the rebuilt menu, with the same behaviour as onExitClick: stop if
        // playing, then finish, which stops again.
        if (VeGameEngine.getInstance().isPlaying()) {
            VeGameEngine.getInstance().stop();
        }
        finish();
    }


}
