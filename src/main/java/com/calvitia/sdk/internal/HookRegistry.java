package com.calvitia.sdk.internal;

import android.content.Context;

import com.calvitia.sdk.client.hook.service.network_score.NetworkScoreStub;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.ServiceContext;
import com.calvitia.sdk.client.hook.service.pm.PackageManagerStub;
import com.calvitia.sdk.client.hook.service.recovery.RecoverySystemStub;
import com.calvitia.sdk.client.hook.service.system.LockSettingsStub;
import com.calvitia.sdk.client.hook.service.system.SystemUpdateStub;
import com.calvitia.sdk.hooks.RecognitionManagerHook;
import com.calvitia.sdk.hooks.TextToSpeechManagerHook;
import com.calvitia.sdk.servicehook.ServiceHookManager;
import com.calvitia.sdk.u406u4c0u4cf.AccessibilityDelegate;
import com.calvitia.sdk.u406u4c0u4cf.ClickableSpan;
import com.calvitia.sdk.u406u4c0u4cf.DragShadowBuilder;
import com.calvitia.sdk.u406u4c0u4cf.Environment;
import com.calvitia.sdk.u406u4c0u4cf.KeyEvent;
import com.calvitia.sdk.u406u4c0u4cf.KeyListener;
import com.calvitia.sdk.u406u4c0u4cf.LayoutParams;
import com.calvitia.sdk.u406u4c0u4cf.Looper;
import com.calvitia.sdk.u406u4c0u4cf.SizeF;
import com.calvitia.sdk.u406u4c0u4cf.TruncateAt;
import com.calvitia.sdk.u406u4c0u4cf.ViewOutlineProvider;

/**
 * The service hooks a virtual app's process installs: each system service's binder is replaced by
 * its hook's proxy (ServiceHookManager), so the app's calls pass through the hook's method hooks.
 */
public class HookRegistry {

    public static void registerServiceHooks() {
        ServiceHookManager.hookServiceByName(Context.CLIPBOARD_SERVICE, Looper.class, "android.content.IClipboard$Stub");
        ServiceHookManager.hookServiceByName(Context.PERMISSION_CHECKER_SERVICE, KeyEvent.class, "android.permission.IPermissionChecker$Stub");
        ServiceHookManager.hookServiceByName(Context.SPEECH_RECOGNITION_SERVICE, RecognitionManagerHook.class, "android.speech.IRecognitionServiceManager$Stub");
        ServiceHookManager.hookServiceByName(Context.TEXT_TO_SPEECH_MANAGER_SERVICE, TextToSpeechManagerHook.class, "android.speech.tts.ITextToSpeechManager$Stub");
        ServiceHookManager.hookServiceByName(Context.LOCATION_SERVICE, ClickableSpan.class, "android.location.ILocationManager$Stub");
        ServiceHookManager.hookServiceByName(Context.JOB_SCHEDULER_SERVICE, KeyListener.class, "android.app.job.IJobScheduler$Stub");
        ServiceHookManager.hookServiceByName(Context.USER_SERVICE, ViewOutlineProvider.class, "android.os.IUserManager$Stub");
        ServiceHookManager.hookServiceByName(Context.USAGE_STATS_SERVICE, LayoutParams.class, "android.app.usage.IUsageStatsManager$Stub");
        ServiceHookManager.hookServiceByName(Context.SHORTCUT_SERVICE, AccessibilityDelegate.class, "android.content.pm.IShortcutService$Stub");
        ServiceHookManager.hookServiceByName(Context.INPUT_METHOD_SERVICE, TruncateAt.class, "com.android.internal.view.IInputMethodManager$Stub");
        ServiceHookManager.hookServiceByName("mount", SizeF.class, "android.os.storage.IStorageManager$Stub");
        ServiceHookManager.hookServiceByName(Environment.CAMERA_SERVICE_NAME, Environment.class, "android.hardware.ICameraService$Stub");
        ServiceHookManager.hookService(Context.NETWORK_SCORE_SERVICE, NetworkScoreStub.class, new NetworkScoreStub.MyNetworkScoreService());
        ServiceHookManager.hookService(Context.RECOVERY_SERVICE, RecoverySystemStub.class, new RecoverySystemStub.EmptyRecoverySystemImpl());
        ServiceHookManager.hookService(Context.SYSTEM_UPDATE_SERVICE, SystemUpdateStub.class, new SystemUpdateStub.EmptySystemUpdateManagerImpl());
        ServiceHookManager.hookServiceByName(LockSettingsStub.SERVICE_NAME, LockSettingsStub.class, "com.android.internal.widget.ILockSettings$Stub");
        if (AndroidVersionCompat.isAboveAndroid11()) {
            ServiceHookManager.hookServiceByName(ServiceContext.KEYSTORE2, DragShadowBuilder.class, "android.system.keystore2.IKeystoreService$Stub");
        } else {
            ServiceHookManager.hookServiceByName(ServiceContext.KEYSTORE, DragShadowBuilder.class, "android.security.IKeystoreService$Stub");
        }
        PackageManagerStub.install();
    }
}
