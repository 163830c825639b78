package com.volcengine.cloudgame;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.volcengine.cloudphone.apiservice.GamePodControlService;
import com.volcengine.cloudphone.apiservice.IMessageChannel;
import com.volcengine.cloudphone.apiservice.LocalInputManager;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Volcengine cloud-game engine, which streams a game running on a remote device and is not
 * rebuilt. There is no remote device and no video: prepare() makes the engine ready (status 2); start()
 * checks the session's credentials (missing ones: error 10001), then opens the session's services
 * (message channel, clarity, pod control, input) and reports the service up and the play started, on the
 * main thread. What the remote game sends arrives through {@link PodMessageChannel#receive(String)}.
 */
public class VeGameEngine {

    public static final int STATUS_PREPARED = 2;

    private static final VeGameEngine INSTANCE = new VeGameEngine();

    private final List<ICloudCoreManagerStatusListener> statusListeners = new ArrayList<>();
    private int status;
    private boolean playing;
    private PodMessageChannel messageChannel;
    private StreamProfileManager clarityService;
    private GamePodControlService podControlService;
    private LocalInputManager localInputManager;

    public static VeGameEngine getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void setDebug(boolean debug) {
    }

    public void prepare(Application application) {
        post(() -> {
            status = STATUS_PREPARED;
            for (ICloudCoreManagerStatusListener listener : new ArrayList<>(statusListeners)) {
                listener.onInitialed();
                listener.onPrepared();
            }
        });
    }

    public void addCloudCoreManagerListener(ICloudCoreManagerStatusListener listener) {
        statusListeners.add(listener);
    }

    public int getStatus() {
        return status;
    }

    public void start(GamePlayConfig config, IGamePlayerListener listener) {
        if (TextUtils.isEmpty(config.ak) || TextUtils.isEmpty(config.sk) || TextUtils.isEmpty(config.token)) {
            post(() -> listener.onError(10001, "invalid session credentials"));
            return;
        }
        playing = true;
        messageChannel = new PodMessageChannel();
        clarityService = new StreamProfileManager(config.videoStreamProfileId);
        podControlService = new GamePodControlService();
        localInputManager = new LocalInputManager();
        post(() -> {
            if (!playing) {
                return;
            }
            listener.onServiceInit();
            listener.onPlaySuccess(config.roundId, config.videoStreamProfileId, config.extra, config.gameId,
                    config.reservedId == null ? "" : config.reservedId);
        });
    }

    public void stop() {
        playing = false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void rotate(int orientation) {
    }

    public boolean isPlaying() {
        return playing;
    }

    public IMessageChannel getMessageChannel() {
        return messageChannel;
    }

    public StreamProfileManager getClarityService() {
        return clarityService;
    }

    public GamePodControlService getGamePodControlService() {
        return podControlService;
    }

    public LocalInputManager getLocalInputManager() {
        return localInputManager;
    }

    /** The session's message channel: a text the remote game sends is handed to the listener. */
    public static class PodMessageChannel implements IMessageChannel {
        private IMessageReceiver receiver;

        @Override
        public void setMessageListener(IMessageReceiver receiver) {
            this.receiver = receiver;
        }

        public void receive(String payload) {
            if (receiver != null) {
                receiver.onReceiveMessage(() -> payload);
            }
        }
    }
}
