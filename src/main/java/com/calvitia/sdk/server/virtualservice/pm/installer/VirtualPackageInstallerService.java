package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.SparseArray;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.HostEnvironment;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.pm.IPackageInstaller;
import com.calvitia.sdk.server.virtualservice.pm.ParcelableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The package installer of the space: install sessions (PackageInstallerSession) created, opened,
 * listed and abandoned per user; their progress and results go to the callbacks registered for
 * that user, and a commit's result to the caller's status receiver.
 */
public class VirtualPackageInstallerService extends IPackageInstaller.Stub implements TaskDescription {

    /**
     * What a session reports to its installer: c progress, e sealed, f active changed, g prepared,
     * h finished.
     */
    public interface Application {
        void c(PackageInstallerSession session, float progress);

        void e(PackageInstallerSession session);

        void f(PackageInstallerSession session, boolean active);

        void g(PackageInstallerSession session);

        void h(PackageInstallerSession session, boolean success);
    }

    /** Turns a session's install result into the status intent its committer receives (c gives the observer). */
    public static class StateListAnimator extends IPackageInstallObserver2.Stub {
        private final Context context;
        private final IntentSender target;
        private final int sessionId;
        private final int userId;

        public StateListAnimator(Context context, IntentSender target, int sessionId, int userId) {
            this.context = context;
            this.target = target;
            this.sessionId = sessionId;
            this.userId = userId;
        }

        public IPackageInstallObserver2 c() {
            return this;
        }

        @Override
        public void onUserActionRequired(Intent intent) {
        }

        @Override
        public void onPackageInstalled(String basePackageName, int returnCode, String msg, Bundle extras) {
            if (target == null) {
                return;
            }
            Intent fillIn = new Intent();
            fillIn.putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId);
            fillIn.putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, basePackageName);
            fillIn.putExtra(PackageInstaller.EXTRA_STATUS, returnCode == PackageInstallerSession.INSTALL_SUCCEEDED
                    ? PackageInstaller.STATUS_SUCCESS : PackageInstaller.STATUS_FAILURE);
            fillIn.putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, msg);
            try {
                target.sendIntent(context, 0, fillIn, null, null);
            } catch (IntentSender.SendIntentException e) {
                AppLogger.warnThrowable(e);
            }
        }
    }

    private static VirtualPackageInstallerService defaultInstance;

    private final SparseArray<PackageInstallerSession> sessions = new SparseArray<>();
    private final RemoteCallbackList<IPackageInstallerCallback> callbacks = new RemoteCallbackList<>();
    private final HandlerThread installThread = new HandlerThread("package_installer");
    private int nextSessionId = 1;

    private final Application host = new Application() {
        @Override
        public void c(PackageInstallerSession session, float progress) {
            notifyCallbacks(session.mUserId, callback -> callback.onSessionProgressChanged(session.mSessionId, progress));
        }

        @Override
        public void e(PackageInstallerSession session) {
        }

        @Override
        public void f(PackageInstallerSession session, boolean active) {
            notifyCallbacks(session.mUserId, callback -> callback.onSessionActiveChanged(session.mSessionId, active));
        }

        @Override
        public void g(PackageInstallerSession session) {
        }

        @Override
        public void h(PackageInstallerSession session, boolean success) {
            notifyCallbacks(session.mUserId, callback -> callback.onSessionFinished(session.mSessionId, success));
            synchronized (sessions) {
                sessions.remove(session.mSessionId);
            }
        }
    };

    private interface CallbackCall {
        void call(IPackageInstallerCallback callback) throws RemoteException;
    }

    private VirtualPackageInstallerService() {
        installThread.start();
    }

    public static VirtualPackageInstallerService getDefault() {
        synchronized (VirtualPackageInstallerService.class) {
            if (defaultInstance == null) {
                defaultInstance = new VirtualPackageInstallerService();
            }
        }
        return defaultInstance;
    }

    /** Tells the callbacks registered for the session's user; the others hear nothing of it. */
    private void notifyCallbacks(int userId, CallbackCall call) {
        synchronized (callbacks) {
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                if (!Integer.valueOf(userId).equals(callbacks.getBroadcastCookie(i))) {
                    continue;
                }
                try {
                    call.call(callbacks.getBroadcastItem(i));
                } catch (RemoteException e) {
                    AppLogger.warnThrowable(e);
                }
            }
            callbacks.finishBroadcast();
        }
    }

    @Override
    public PackageInstallerSession getSession(int sessionId) {
        synchronized (sessions) {
            return sessions.get(sessionId);
        }
    }

    private PackageInstallerSession requireSession(int sessionId) {
        PackageInstallerSession session = getSession(sessionId);
        if (session == null) {
            throw new SecurityException("Caller has no access to session " + sessionId);
        }
        return session;
    }

    @Override
    public int createSession(SessionParams params, String installerPackageName, int userId) {
        int sessionId;
        PackageInstallerSession session;
        synchronized (sessions) {
            sessionId = nextSessionId++;
            session = new PackageInstallerSession(host, HostContext.getApplicationContext(), installThread.getLooper(),
                    installerPackageName, sessionId, userId, Binder.getCallingUid(), params,
                    HostEnvironment.getDirectories().getSessionDir(sessionId), this);
            sessions.put(sessionId, session);
        }
        final int id = sessionId;
        notifyCallbacks(userId, callback -> callback.onSessionCreated(id));
        return sessionId;
    }

    @Override
    public void updateSessionAppIcon(int sessionId, Bitmap appIcon) {
        PackageInstallerSession session = requireSession(sessionId);
        session.mParams.appIcon = appIcon;
        notifyCallbacks(session.mUserId, callback -> callback.onSessionBadgingChanged(sessionId));
    }

    @Override
    public void updateSessionAppLabel(int sessionId, String appLabel) {
        PackageInstallerSession session = requireSession(sessionId);
        session.mParams.appLabel = appLabel;
        notifyCallbacks(session.mUserId, callback -> callback.onSessionBadgingChanged(sessionId));
    }

    @Override
    public void abandonSession(int sessionId) throws RemoteException {
        requireSession(sessionId).abandon();
        synchronized (sessions) {
            sessions.remove(sessionId);
        }
    }

    @Override
    public IPackageInstallerSession openSession(int sessionId) {
        PackageInstallerSession session = requireSession(sessionId);
        try {
            session.open();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return session;
    }

    @Override
    public SessionInfo getSessionInfo(int sessionId) {
        PackageInstallerSession session = getSession(sessionId);
        return session != null ? session.generateInfo() : null;
    }

    @Override
    public ParcelableList<SessionInfo> getAllSessions(int userId) {
        return getMySessions(null, userId);
    }

    /** A null installer lists the sessions of all installers. */
    @Override
    public ParcelableList<SessionInfo> getMySessions(String installerPackageName, int userId) {
        List<SessionInfo> infos = new ArrayList<>();
        synchronized (sessions) {
            for (int i = 0; i < sessions.size(); i++) {
                PackageInstallerSession session = sessions.valueAt(i);
                if (session.mUserId == userId && (installerPackageName == null || installerPackageName.equals(session.mInstallerPackageName))) {
                    infos.add(session.generateInfo());
                }
            }
        }
        return new ParcelableList<>(infos);
    }

    @Override
    public void registerCallback(IPackageInstallerCallback callback, int userId) {
        synchronized (callbacks) {
            callbacks.register(callback, userId);
        }
    }

    @Override
    public void unregisterCallback(IPackageInstallerCallback callback) {
        synchronized (callbacks) {
            callbacks.unregister(callback);
        }
    }

    /** A refused install is abandoned. */
    @Override
    public void setPermissionsResult(int sessionId, boolean accepted) throws RemoteException {
        if (!accepted) {
            abandonSession(sessionId);
        }
    }
}
