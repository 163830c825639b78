/*
 * Trampoline activity that closes itself at once and, on a background executor, turns its launch
 * intent into a start request for VirtualActivityManagerService. onCreate copies the intent and
 * hands it to dispatchIntent, which calls launchActivity. launchActivity parses the copy with
 * DexFile.fromIntent, resolves the target activity for FragmentManager.getUserId(), and starts it
 * either in a new task or against the caller token from the parsed result.
 */
package com.calvitia.sdk.proxy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.calvitia.sdk.concurrent.ExecutorFactory;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.calvitia.sdk.u406u4c0u4cf.DexFile;
import com.calvitia.sdk.utils.PrintUtils;

import java.util.concurrent.ExecutorService;

public class PendingActivityProxyStub extends android.app.Activity {
    // Flow counters; some of their values make calls throw.
    private static int launchCounter;
    private static int launchSeed = 1;
    /**
     * Each stub instance gets its own executor and submits one dispatch task to it.
     */
    private final ExecutorService executor = ExecutorFactory.newDefaultExecutor();

    private void dispatchIntent(Intent intent) {
        int step = launchSeed + 39;
        launchCounter = step % 128;
        launchActivity(intent);
        if (step % 2 != 0) {
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish runs before the work is queued, so the stub does not stay on screen. The intent
        // is copied so the worker holds its own Intent object, separate from the activity's.
        finish();
        Intent intent = new Intent(getIntent());
        this.executor.execute(() -> dispatchIntent(intent));
        int i = launchSeed + 103;
        launchCounter = i % 128;
    }

    private void launchActivity(Intent intent) {
        DexFile fromTargetIntent;
        try {
            fromTargetIntent = DexFile.fromIntent(intent, true);
            int step = launchSeed + 41;
            launchCounter = step % 128;
        } catch (Throwable tr) {
            AppLogger.warnThrowable(tr);
            fromTargetIntent = null;
        }
        // A failed parse or a userId of -1 skips launching but still reaches the debug log at the
        // end. A failed resolve returns early and skips that log.
        if (!(fromTargetIntent == null || fromTargetIntent.userId == -1)) {
            ActivityInfo resolveActivityInfo = VirtualActivityManagerService.getDefault().resolveActivityInfo(fromTargetIntent.intent, 0, FragmentManager.getUserId());
            if (resolveActivityInfo == null) {
                AppLogger.error("failed to resolve intent: " + intent);
                return;
            }
            if (fromTargetIntent.callerToken != null) {
                int step = launchSeed + 47;
                launchCounter = step % 128;
            }
            // Without a caller token, or when this stub is its task's root, the target starts in a
            // new task with no caller token and request code -1. Otherwise the caller token and
            // parsed request code are passed along.
            if (fromTargetIntent.callerToken == null || isTaskRoot()) {
                fromTargetIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VirtualActivityManagerService.getDefault().startActivity(fromTargetIntent.intent, resolveActivityInfo, null, fromTargetIntent.options, null, -1, fromTargetIntent.targetPackage);
                int i = launchSeed + 105;
                launchCounter = i % 128;
            } else {
                VirtualActivityManagerService.getDefault().startActivity(fromTargetIntent.intent, resolveActivityInfo, fromTargetIntent.callerToken, fromTargetIntent.options, null, fromTargetIntent.requestCode, fromTargetIntent.targetPackage);
            }
        }
        if (AppLogger.isLoggable()) {
            AppLogger.debug(this + PrintUtils.toDebugString(intent));
        }
    }
}
