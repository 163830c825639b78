package com.calvitia.sdk.server.virtualservice.pm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionInfo;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionParams;
import com.calvitia.sdk.server.virtualservice.pm.installer.VirtualPackageInstallerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Install sessions cross the installer's binder: parameters in, session lists out as a ParcelableList. */
@RunWith(RobolectricTestRunner.class)
public class PackageInstallerBinderTest {

    /** The far side of the binder: keeps what createSession got and answers with its sessions. */
    static class Installer extends IPackageInstaller.Stub {
        final List<SessionInfo> sessions = new ArrayList<>();
        SessionParams created;

        @Override
        public int createSession(SessionParams params, String installerPackageName, int userId) {
            created = params;
            SessionInfo info = new SessionInfo();
            info.sessionId = sessions.size() + 1;
            info.appPackageName = params.appPackageName;
            info.installerPackageName = installerPackageName;
            info.childSessionIds = new int[] {7, 9};
            sessions.add(info);
            return info.sessionId;
        }

        @Override
        public ParcelableList<SessionInfo> getAllSessions(int userId) {
            return new ParcelableList<>(sessions);
        }

        @Override
        public ParcelableList<SessionInfo> getMySessions(String installerPackageName, int userId) {
            return ParcelableList.empty();
        }

        @Override
        public SessionInfo getSessionInfo(int sessionId) {
            return null;
        }

        @Override public void updateSessionAppIcon(int sessionId, Bitmap appIcon) { }
        @Override public void updateSessionAppLabel(int sessionId, String appLabel) { }
        @Override public void abandonSession(int sessionId) { }
        @Override public IPackageInstallerSession openSession(int sessionId) { return null; }
        @Override public void registerCallback(IPackageInstallerCallback callback, int userId) { }
        @Override public void unregisterCallback(IPackageInstallerCallback callback) { }
        @Override public void setPermissionsResult(int sessionId, boolean accepted) { }
    }

    /** A binder whose local interface is hidden, so asInterface hands out the parcelling proxy. */
    static IPackageInstaller remote(Installer installer) {
        IBinder binder = new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return installer.transact(code, data, reply, flags);
            }
        };
        return IPackageInstaller.Stub.asInterface(binder);
    }

    @Test
    public void sessionsCrossTheBinderAndComeBackAsFrameworkSessionInfos() throws RemoteException {
        Installer installer = new Installer();
        IPackageInstaller proxy = remote(installer);
        PackageInstaller.SessionParams system = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        system.setAppPackageName("com.game.one");
        system.setSize(4096);

        assertEquals(1, proxy.createSession(SessionParams.from(system), "com.store", 0));
        assertEquals(4096, installer.created.sizeBytes);
        assertEquals(PackageInstaller.SessionParams.MODE_FULL_INSTALL, installer.created.mode);

        List<SessionInfo> sessions = proxy.getAllSessions(0).getList();
        assertEquals(1, sessions.size());
        PackageInstaller.SessionInfo info = sessions.get(0).toSessionInfo();
        assertEquals("com.game.one", info.getAppPackageName());
        assertEquals("com.store", info.getInstallerPackageName());
        assertArrayEquals(new int[] {7, 9}, info.getChildSessionIds());
        assertTrue(proxy.getMySessions("com.store", 0).getList().isEmpty());
        assertNull(proxy.getSessionInfo(1));
    }

    /** Writes down the session creations and badge changes it hears of. */
    static class Heard extends IPackageInstallerCallback.Stub {
        private final List<String> events;
        private final String who;

        Heard(List<String> events, String who) {
            this.events = events;
            this.who = who;
        }

        @Override public void onSessionCreated(int sessionId) { events.add(who + " created " + sessionId); }
        @Override public void onSessionBadgingChanged(int sessionId) { events.add(who + " badging " + sessionId); }
        @Override public void onSessionActiveChanged(int sessionId, boolean active) { }
        @Override public void onSessionProgressChanged(int sessionId, float progress) { }
        @Override public void onSessionFinished(int sessionId, boolean success) { }
    }

    @Test
    public void sessionEventsGoToTheCallbacksOfTheSessionsUserAlone() {
        HostContext.init(RuntimeEnvironment.getApplication());
        VirtualPackageInstallerService service = VirtualPackageInstallerService.getDefault();
        List<String> events = new ArrayList<>();
        service.registerCallback(new Heard(events, "user 0"), 0);
        service.registerCallback(new Heard(events, "user 1"), 1);
        int id = service.createSession(SessionParams.from(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)), "com.store", 1);
        service.updateSessionAppLabel(id, "Moon Saga");
        assertEquals(Arrays.asList("user 1 created " + id, "user 1 badging " + id), events);
    }
}
