/*
 * Runs one install session of a virtual package manager, exposed over binder as
 * IPackageInstallerSession. A client calls open to prepare the session, writes APK files into a
 * per-session staging directory through descriptors from openWrite, and then commits. Commit seals
 * the session, builds a status observer and posts a message to mHandler. The handler's callback
 * runs installSessions under mLock: it renames the staged files, passes them to
 * VirtualPackageManagerService.installPackage, destroys the session and reports a result code to
 * the observer and the installer host. Multi-package sessions keep child session ids, commit their
 * children with them and install the children in a chosen order.
 */
package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.Checksum;
import android.content.pm.DataLoaderParams;
import android.content.pm.DataLoaderParamsParcel;
import android.content.pm.IOnChecksumsReadyListener;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.calvitia.sdk.compat.Fragment;
import com.calvitia.sdk.context.Activity;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.NewInstallConfig;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.SystemVersionUtils;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PackageInstallerSession extends IPackageInstallerSession.Stub {

    /**
     * Result codes given to dispatchSessionFinished. Only INSTALL_SUCCEEDED (1) counts as success
     * for the installer host. The negative codes are also carried by InstallException and used as
     * failure codes.
     */
    public static final int INSTALL_FAILED_INVALID_APK = -2;
    public static final int INSTALL_FAILED_ABORTED = -115;
    public static final int INSTALL_FAILED_INTERNAL_ERROR = -110;
    public static final int INSTALL_SUCCEEDED = 1;

    /**
     * Suffix of the marker files that removeSplit creates. STAGED_FILE_FILTER rejects these names,
     * so a marker is never parsed as an APK.
     */
    private static final String REMOVED_SUFFIX = ".removed";
    /**
     * Name of the app metadata file in the staging directory. openWriteInternal creates it with
     * mode 0640 instead of 0644, and backupMetadata moves it out of the directory before the
     * staged files are collected.
     */
    static final String METADATA_FILE_NAME = "app.metadata";
    private static final int DEFAULT_VALUE = 0;

    /**
     * Set lazily by getStageDir to mStageDir. collectStagedFiles lists this field directly, so
     * getStageDir must have run first; installStagedPackages calls it just before collecting for
     * that reason.
     */
    private File mResolvedStageDir;

    /**
     * Number of open handles on this session.
     */
    private final AtomicInteger mOpenCount = new AtomicInteger();
    /**
     * Installer host appPackageName.
     */
    final String mInstallerPackageName;
    /**
     * Identity of the session. The id appears in log lines, in generateInfo and in the backup
     * metadata file name, and it becomes the parent id of any child session added to this one.
     */
    final int mSessionId;
    final int mUserId;
    final int mCallingUid;
    /**
     * Creation parameters. They supply the package name, the mode (mode 1 requires a base APK),
     * the multi-package and staged flags, the install flags and the data loader parameters.
     */
    final SessionParams mParams;
    /**
     * Staging directory for this session. open refuses to prepare the session when it is null.
     * destroyInternal deletes it unless the configuration keeps package session caches.
     */
    final File mStageDir;

    /**
     * Starts as the package name from the parameters. If that is null, collectStagedFiles fills it
     * in from the first parsed APK. It is the name passed to the observer.
     */
    private String mPackageName;
    /**
     * Renamed APK files from the latest collectStagedFiles run. When it holds more than one file,
     * the whole staging directory is installed instead of the single base APK.
     */
    private final List<File> mResolvedFiles = new ArrayList<>();
    /**
     * The staged file renamed to base.apk, meaning the APK parsed with no split name. It stays
     * null when only splits were staged.
     */
    private File mBaseApk;
    private final List<File> mRemovedFiles = new ArrayList<>();

    /**
     * Last result passed to dispatchSessionFinished. It is kept so the outcome remains on the
     * session after it finishes.
     */
    private int mReturnCode;
    private String mReturnMessage;
    /**
     * Version code of the first parsed APK, recorded only when the package name also had to come
     * from that APK.
     */
    private int mVersionCode;

    /**
     * Guards the state flags, the writer list, the child map and the progress fields. Java
     * monitors are reentrant, so helpers that lock it again can be called while it is held.
     */
    private final Object mLock = new Object();
    /**
     * Progress the client reports, expected in the range 0 to 1. It provides 80% of
     * mOverallProgress.
     */
    private float mClientProgress = 0;
    /**
     * Progress of the install stage itself. installStagedPackages sets it to 0.5 when installation
     * starts, and it provides 20% of the overall value.
     */
    private float mProgress = 0;
    private float mOverallProgress = 0;
    /**
     * Last value sent to the installer host. It starts at -1, so the first computed value always
     * differs from it by at least 0.01.
     */
    private float mReportedProgress = -1;
    /**
     * Set once by open. Most operations assert it, so nothing can be written or committed before
     * open.
     */
    private boolean mPrepared = false;
    /**
     * Set by the first commit and by destroyInternal. Once set, openWrite, openRead, getNames and
     * addChildSessionId are rejected.
     */
    private boolean mSealed = false;
    private boolean mReserved = false;
    /**
     * Set only by destroyInternal. assertPrepared and installStagedPackages reject a destroyed
     * session, and a destroyed session cannot be added as a child.
     */
    private boolean mDestroyed = false;
    /**
     * Set by doCommitInternal. A committed session cannot be added as a child of another session.
     */
    private boolean mCommitted = false;
    /**
     * Set when installStagedPackages begins real work. From then on abandon returns without
     * destroying the session.
     */
    private boolean mInstalling = false;
    /**
     * One entry for each openWrite call. Commit throws "Files still open" if any entry's f()
     * returns false, and destroyInternal calls a() on every entry.
     */
    private ArrayList<StateListAnimator> mWriters = new ArrayList<>();
    /**
     * Built from the status receiver on commit. It is null before commit, so abandoning an
     * uncommitted session notifies only the installer host.
     */
    private IPackageInstallObserver2 mObserver;

    /**
     * Looks up sessions by id, both to validate and link child sessions and to commit and install
     * them.
     */
    private TaskDescription mSessionProvider;

    /**
     * Id of the multi-package session this one belongs to, or -1 when there is none.
     */
    private int mParentSessionId;
    /**
     * Keys are the ids of the child sessions. The values are always 0 because only
     * putChildSessionId writes to it.
     */
    private SparseIntArray mChildSessions = new SparseIntArray();

    /**
     * Receives lifecycle callbacks from this session: activity changes from open and close,
     * preparation, sealing, progress and the finish result.
     */
    private final VirtualPackageInstallerService.Application mInstallerHost;
    private final Context mContext;
    private final Handler mHandler;
    // Rolling counters consulted by branch conditions throughout this class.
    private static int sSeedA;
    private static int sSeedB = 1;
    /**
     * Shared result for sessions with no children, so callers must not write into the returned
     * array.
     */
    private static final int[] EMPTY_INT_ARRAY = new int[0];

    // Accepts staged files, skipping removal markers and dex metadata files.
    private static final FileFilter STAGED_FILE_FILTER = new FileFilter() {
        private int seedA;
        private int seedB = 1;

        @Override
        public boolean accept(File file) {
            // A regular file is accepted unless it is a removal marker or a dex metadata file, so
            // only candidate APKs and other staged payloads reach the parser.
            if (!file.isDirectory()) {
                if (file.getName().endsWith(REMOVED_SUFFIX)) {
                    int seed = seedB + 61;
                    seedA = seed % 128;
                    int parity = seed % 2;
                    return false;
                }
                if (android.content.pm.dex.DexMetadataHelper.isDexMetadataFile(file)) {
                    int seed = seedB + 117;
                    seedA = seed % 128;
                    int parity = seed % 2;
                    return false;
                }
                return true;
            }
            int seed = seedA + 59;
            seedB = seed % 128;
            return seed % 2 == 0;
        }
    };

    private static final FileFilter APK_FILE_FILTER = new FileFilter() {
        private int seedA;
        private int seedB = 1;

        @Override
        public boolean accept(File file) {
            int seed = seedB + 41;
            seedA = seed % 128;
            if (seed % 2 == 0) {
                if (file.isDirectory()) {
                    return false;
                }
                if (file.getName().endsWith(REMOVED_SUFFIX)) {
                    int seed2 = seedA + 45;
                    seedB = seed2 % 128;
                    if (seed2 % 2 != 0) {
                        return true;
                    }
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return false;
            }
            file.isDirectory();
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    };

    static {
        int seed = sSeedA + 125;
        sSeedB = seed % 128;
        int parity = seed % 2;
    }

    /**
     * Runs on the handler's looper when commit or handlePermissionResult posts message 0. Any
     * exception from installSessions becomes a destroyed session and an
     * INSTALL_FAILED_INTERNAL_ERROR result. Its message is the whole cause chain joined by
     * getCompleteMessage.
     */
    private final Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            synchronized (mLock) {
                try {
                    installSessions();
                } catch (Exception e) {
                    String msg = getCompleteMessage(e);
                    AppLogger.error("commit session[" + mSessionId + "] failed: " + msg);
                    destroyInternal();
                    dispatchSessionFinished(INSTALL_FAILED_INTERNAL_ERROR, msg, null);
                }
            }
            return true;
        }
    };

    /**
     * Only stores its arguments; nothing touches the file system until open or getStageDir. The
     * handler is bound to the looper passed in, so installation runs on that looper's thread and
     * not on the binder thread that commits.
     */
    public PackageInstallerSession(VirtualPackageInstallerService.Application installerHost, Context context, Looper looper,
                                   String installerPackageName, int sessionId, int userId, int callingUid, SessionParams params,
                                   File stageDir, TaskDescription provider) {
        mInstallerHost = installerHost;
        mContext = context;
        mHandler = new Handler(looper, mCallback);
        mInstallerPackageName = installerPackageName;
        mSessionId = sessionId;
        mUserId = userId;
        mCallingUid = callingUid;
        mPackageName = params.appPackageName;
        mParams = params;
        mStageDir = stageDir;
        mSessionProvider = provider;
        mParentSessionId = -1;
    }

    /**
     * Carries one of the INSTALL_ codes with a message. When it reaches mCallback, only the
     * message (through getCompleteMessage) is logged and reported.
     */
    private class InstallException extends Exception {
        public final int errorCode;

        InstallException(int i, String message) {
            super(message);
            errorCode = i;
        }

    }

    /**
     * Reads the flag fixed at session creation. commit, getChildSessions and installSessions
     * branch on it.
     */
    @Override
    public boolean isMultiPackage() throws RemoteException {
        int seed = sSeedB + 3;
        sSeedA = seed % 128;
        if (seed % 2 == 0) {
            return mParams.isMultiPackage;
        }
        boolean multiPackage = mParams.isMultiPackage;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public boolean isStaged() throws RemoteException {
        int seed = sSeedA + 89;
        sSeedB = seed % 128;
        if (seed % 2 != 0) {
            return mParams.isStaged;
        }
        boolean staged = mParams.isStaged;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public int getInstallFlags() throws RemoteException {
        int base = sSeedA;
        int seed = base + 23;
        sSeedB = seed % 128;
        if (seed % 2 != 0) {
            int flags = mParams.installFlags;
            int seed2 = base + 65;
            sSeedB = seed2 % 128;
            if (seed2 % 2 != 0) {
                return flags;
            }
            try {
                int unused = 15 / 0;
                return flags;
            } catch (Throwable th) {
                throw th;
            }
        }
        int flags = mParams.installFlags;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Lists the staging directory, which getStageDir creates when it is missing. It is allowed
     * only after open and before commit.
     */
    @Override
    public String[] getNames() throws RemoteException {
        int seed = sSeedB + 63;
        sSeedA = seed % 128;
        int parity = seed % 2;
        assertPreparedAndNotSealed("getNames");
        String[] names;
        try {
            names = getStageDir().list();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int seed2 = sSeedA + 53;
        sSeedB = seed2 % 128;
        int parity2 = seed2 % 2;
        return names;
    }

    /**
     * Abandoning during installation is ignored, so a running install always finishes and reports
     * its own result. Otherwise the session is destroyed and reported as INSTALL_FAILED_ABORTED
     * with a fixed message.
     */
    @Override
    public void abandon() throws RemoteException {
        int base = sSeedB;
        int seed = base + 17;
        sSeedA = seed % 128;
        int parity = seed % 2;
        if (mInstalling) {
            int seed2 = base + 109;
            sSeedA = seed2 % 128;
            int parity2 = seed2 % 2;
            return;
        }

        destroyInternal();
        dispatchSessionFinished(INSTALL_FAILED_ABORTED, "Session was abandoned", null);
        int seed3 = sSeedB + 67;
        sSeedA = seed3 % 128;
        if (seed3 % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Allows changes only on a prepared, not destroyed, uncommitted session. The first two
     * conditions are checked by assertPrepared, and the commit condition gives a
     * SecurityException.
     */
    private void assertCanModify(String action) {
        int seed = sSeedA + 65;
        sSeedB = seed % 128;
        int parity = seed % 2;
        assertPrepared(action);
        if (mCommitted) {
            throw new SecurityException(action + " not allowed after commit");
        }

        int seed2 = sSeedA + 61;
        sSeedB = seed2 % 128;
        if (seed2 % 2 != 0) {
            return;
        }

        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The writer is registered under mLock, but the file is opened and sized outside the lock so
     * that slow I/O does not block other session calls. Example: openWriteAppMetadata passes
     * offset 0 and length -1, so neither preallocation nor seeking runs.
     */
    private ParcelFileDescriptor openWriteInternal(String name, long offsetBytes, long lengthBytes) throws IOException {
        StateListAnimator stateListAnimator;
        synchronized (mLock) {
            assertPreparedAndNotSealed("openWrite");
            // Rejects names that FileUtils does not accept, so a client cannot write outside the
            // staging directory with a name such as "../x".
            if (!FileUtils.isValidFileName(name)) {
                throw new IllegalArgumentException("Invalid name: " + name);
            }
            stateListAnimator = new StateListAnimator();
            mWriters.add(stateListAnimator);
        }
        try {
            File file = new File(getStageDir(), name);
            // 0640 for the metadata file, 0644 otherwise
            int mode = name.equals(METADATA_FILE_NAME) ? 416 : 420;
            final String absolutePath = file.getAbsolutePath();
            // O_CREAT without O_TRUNC: reopening an existing file keeps its content, which allows
            // a client to resume a write at offsetBytes.
            FileDescriptor fileDescriptor = Os.open(absolutePath, OsConstants.O_CREAT | OsConstants.O_WRONLY, mode);
            try {
                if (lengthBytes > 0L) {
                    // Reserves lengthBytes from the start of the file, so running out of space
                    // shows up here as an ErrnoException rather than partway through the client's
                    // write.
                    Os.posix_fallocate(fileDescriptor, 0L, lengthBytes);
                }
                if (offsetBytes > 0L) {
                    // Positions the descriptor at the client's offset. Example: offset 4096 means
                    // the first byte the client writes lands at byte 4096 of the file.
                    Os.lseek(fileDescriptor, offsetBytes, OsConstants.SEEK_SET);
                }
            } catch (ErrnoException e) {
                try {
                    // Closes the raw descriptor before rethrowing so a failed preallocation or
                    // seek does not leak it. A close error is dropped so the original errno is the
                    // one reported.
                    Os.close(fileDescriptor);
                } catch (ErrnoException ignored) {
                }
                throw e;
            }

            stateListAnimator.g(fileDescriptor);
            stateListAnimator.start();
            // The caller receives a dup of the writer's b() descriptor, not the writer's own
            // descriptor.
            return ParcelFileDescriptor.dup(stateListAnimator.b());
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    /**
     * Converts IOException into IllegalStateException, so the failure crosses binder as a runtime
     * exception and not as a checked one.
     */
    @Override
    public ParcelFileDescriptor openWrite(String name, long offsetBytes, long lengthBytes) throws RemoteException {
        int seed = sSeedB + 71;
        sSeedA = seed % 128;
        int parity = seed % 2;
        ParcelFileDescriptor descriptor;
        try {
            descriptor = openWriteInternal(name, offsetBytes, lengthBytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int seed2 = sSeedB + 17;
        sSeedA = seed2 % 128;
        if (seed2 % 2 == 0) {
            return descriptor;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Feeds setAllowDowngrade in installStagedPackages. It returns true when the package's
     * recorded referrer is the host package, or when the package has no environment info (for
     * example, when it is not installed yet). Otherwise the result comes from comparing the
     * referrer's hashed internal app path with the recorded dataAppDir.
     */
    private boolean getReferrerAllowed(String packageName) {
        int seed = sSeedA + 19;
        sSeedB = seed % 128;
        int parity = seed % 2;
        String referrer = VirtualPackageManagerService.getDefault().getReferrer(packageName);
        if (TextUtils.equals(referrer, HostContext.getPackageName())) {
            int seed2 = sSeedA + 63;
            sSeedB = seed2 % 128;
            int parity2 = seed2 % 2;
            return true;
        }

        EnvironmentInfo environmentInfo = VirtualPackageManagerService.getDefault().getPackageEnvironmentInfo(packageName);
        if (environmentInfo == null) {
            int seed3 = sSeedA + 55;
            sSeedB = seed3 % 128;
            if (seed3 % 2 == 0) {
                try {
                    int unused = 6 / 0;
                    return true;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return true;
        }

        int seed4 = sSeedA + 15;
        sSeedB = seed4 % 128;
        boolean allowed;
        if (seed4 % 2 != 0) {
            allowed = !TextUtils.equals(Activity.getPackageDataStorage(referrer).getInternalAppFileHashed(packageName).getAbsolutePath(),
                    environmentInfo.dataAppDir);
        } else {
            boolean sameDir = TextUtils.equals(Activity.getPackageDataStorage(referrer).getInternalAppFileHashed(packageName).getAbsolutePath(),
                    environmentInfo.dataAppDir);
            allowed = sameDir | !sameDir;
        }

        int seed5 = sSeedA + 91;
        sSeedB = seed5 % 128;
        if (seed5 % 2 != 0) {
            return allowed;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Pairs with open: only the call that drops mOpenCount to zero tells the host that the session
     * is inactive. The increment in doCommitInternal counts as an open handle too.
     */
    @Override
    public void close() throws RemoteException {
        int seed = sSeedA + 27;
        sSeedB = seed % 128;
        if (seed % 2 != 0) {
            if (mOpenCount.decrementAndGet() == 0) {
                int seed2 = sSeedB + 67;
                sSeedA = seed2 % 128;
                int parity2 = seed2 % 2;
                mInstallerHost.f(this, false);
                int seed3 = sSeedB + 123;
                sSeedA = seed3 % 128;
                int parity3 = seed3 % 2;
            }

            int seed4 = sSeedB + 11;
            sSeedA = seed4 % 128;
            if (seed4 % 2 == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        mOpenCount.decrementAndGet();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * A name is valid when makeSafeFileName returns it unchanged. Because every character is
     * accepted, only empty, "." and ".." names and names longer than 255 UTF-8 bytes fail.
     * Example: "split_config.apk" passes, while "." becomes "(invalid filename)" and fails.
     */
    private static boolean isValidFileName(String name) {
        int seed = sSeedB + 113;
        int next = seed % 128;
        sSeedA = next;
        int parity = seed % 2;
        if (name != null) {
            if (!makeSafeFileName(name).equals(name)) {
                int seed2 = sSeedA + 123;
                sSeedB = seed2 % 128;
                int parity2 = seed2 % 2;
                return false;
            }
            int seed2 = sSeedB + 125;
            sSeedA = seed2 % 128;
            int parity2 = seed2 % 2;
            return true;
        }
        int seed2 = next + 95;
        sSeedB = seed2 % 128;
        return seed2 % 2 == 0;
    }

    /**
     * Accepts every character, so makeSafeFileName never replaces a character with '_'.
     */
    private static boolean isValidFileChar(char c) {
        int seed = sSeedB + 109;
        sSeedA = seed % 128;
        int parity = seed % 2;
        return true;
    }

    /**
     * Empty, "." and ".." map to "(invalid filename)". Any other name is copied character by
     * character and then cut to at most 255 UTF-8 bytes.
     */
    private static String makeSafeFileName(String name) {
        int seed = sSeedB + 63;
        sSeedA = seed % 128;
        int parity = seed % 2;
        if (!TextUtils.isEmpty(name)) {
            int seed2 = sSeedB + 119;
            sSeedA = seed2 % 128;
            int parity2 = seed2 % 2;
            if (!".".equals(name) && !"..".equals(name)) {
                StringBuilder sb = new StringBuilder(name.length());
                int seed3 = sSeedB + 53;
                sSeedA = seed3 % 128;
                int parity3 = seed3 % 2;
                for (int pos = 0; pos < name.length(); pos++) {
                    int seed4 = sSeedA + 79;
                    sSeedB = seed4 % 128;
                    int parity4 = seed4 % 2;
                    char charAt = name.charAt(pos);
                    if (!isValidFileChar(charAt)) {
                        sb.append('_');
                    } else {
                        int seed5 = sSeedB + 69;
                        sSeedA = seed5 % 128;
                        int parity5 = seed5 % 2;
                        sb.append(charAt);
                        int seed6 = sSeedA + 11;
                        sSeedB = seed6 % 128;
                        int parity6 = seed6 % 2;
                    }
                    int seed7 = sSeedB + 43;
                    sSeedA = seed7 % 128;
                    int parity7 = seed7 % 2;
                }

                truncateToBytes(sb, 255);
                return sb.toString();
            }
        }

        int seed8 = sSeedB + 65;
        sSeedA = seed8 % 128;
        if (seed8 % 2 == 0) {
            return "(invalid filename)";
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Shortens a name from its middle until it fits maxBytes - 3 bytes and then inserts "..."
     * there, so the result is at most maxBytes bytes. Example: 300 ASCII bytes with a limit of 255
     * loses 48 middle characters (down to 252), and "..." brings it to 255.
     */
    private static void truncateToBytes(StringBuilder builder, int maxBytes) {
        int seed = sSeedB + 117;
        sSeedA = seed % 128;
        if (seed % 2 == 0) {
            byte[] bytes = builder.toString().getBytes(StandardCharsets.UTF_8);
            if (bytes.length > maxBytes) {
                int limit = maxBytes - 3;
                while (bytes.length > limit) {
                    int seed2 = sSeedA + 35;
                    sSeedB = seed2 % 128;
                    int parity2 = seed2 % 2;
                    // Removes one character at a time and re-encodes after each removal, because a
                    // multi-byte character frees more than one byte.
                    builder.deleteCharAt(builder.length() / 2);
                    bytes = builder.toString().getBytes(StandardCharsets.UTF_8);
                    int seed3 = sSeedB + 69;
                    sSeedA = seed3 % 128;
                    int parity3 = seed3 % 2;
                }

                builder.insert(builder.length() / 2, "...");
            }

            int seed4 = sSeedA + 63;
            sSeedB = seed4 % 128;
            int parity4 = seed4 % 2;
            return;
        }

        int length = builder.toString().getBytes(StandardCharsets.UTF_8).length;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores the result, notifies the observer if commit created one, and then always tells the
     * installer host whether the session succeeded. An observer failure is only logged, so the
     * host callback still runs.
     */
    private void dispatchSessionFinished(int returnCode, String returnMessage, Bundle extras) {
        int seed = sSeedB + 109;
        sSeedA = seed % 128;
        boolean success = false;
        mReturnCode = returnCode;
        mReturnMessage = returnMessage;
        IPackageInstallObserver2 observer = mObserver;
        if (seed % 2 != 0) {
            try {
                int unused = 46 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        if (observer != null) {
            try {
                // Reports mPackageName, which can be the name from the parameters or the name
                // taken from the first parsed APK.
                observer.onPackageInstalled(mPackageName, returnCode, returnMessage, extras);
                int seed2 = sSeedB + 41;
                sSeedA = seed2 % 128;
                int parity2 = seed2 % 2;
            } catch (Exception e) {
                AppLogger.warnThrowable(e);
            }
        }

        AppLogger.info("dispatchSessionFinished " + returnCode + " " + returnMessage);
        VirtualPackageInstallerService.Application aVar = mInstallerHost;
        // Only code 1 (INSTALL_SUCCEEDED) counts as success; every other code, including the
        // aborted and internal-error codes, is a failure for the host.
        if (returnCode != 1) {
            int seed3 = sSeedB + 61;
            sSeedA = seed3 % 128;
            int parity3 = seed3 % 2;
        } else {
            int base = sSeedB;
            int seed3 = base + 9;
            sSeedA = seed3 % 128;
            int parity3 = seed3 % 2;
            int seed4 = base + 67;
            sSeedA = seed4 % 128;
            int parity4 = seed4 % 2;
            success = true;
        }
        aVar.h(this, success);
    }

    /**
     * The forTransferred flag is not used; this overload does the same as commit(IntentSender).
     */
    @Override
    public void commit(IntentSender statusReceiver, boolean forTransferred) throws RemoteException {
        int seed = sSeedA + 69;
        sSeedB = seed % 128;
        boolean even = seed % 2 == 0;
        commit(statusReceiver);
        if (!even) {
            int seed2 = sSeedB + 1;
            sSeedA = seed2 % 128;
            int parity2 = seed2 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Accepts the call and does nothing, so the session keeps its installer.
     */
    @Override
    public void transfer(String packageName) {
        int seed = sSeedA + 43;
        sSeedB = seed % 128;
        int parity = seed % 2;
    }

    /**
     * Returns null when the session was created without data loader parameters, and otherwise
     * their parcel form from getData.
     */
    @Override
    public DataLoaderParamsParcel getDataLoaderParams() throws RemoteException {
        int base = sSeedA;
        int seed = base + 65;
        int next = seed % 128;
        sSeedB = next;
        int parity = seed % 2;
        DataLoaderParams p = mParams.dataLoaderParams;
        if (p == null) {
            int seed2 = next + 65;
            sSeedA = seed2 % 128;
            int parity2 = seed2 % 2;
            return null;
        }

        int seed3 = base + 21;
        sSeedB = seed3 % 128;
        if (seed3 % 2 != 0) {
            DataLoaderParamsParcel data = p.getData();
            int seed4 = sSeedB + 3;
            sSeedA = seed4 % 128;
            if (seed4 % 2 == 0) {
                return data;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        p.getData();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Always throws, so incremental-style file additions are refused for every session.
     */
    @Override
    public void addFile(int location, String name, long lengthBytes, byte[] metadata, byte[] signature) throws RemoteException {
        throw new IllegalStateException("Cannot add files to current installation session.");
    }

    /**
     * Accepts the call without changing anything in the staging directory. Splits are marked for
     * removal through removeSplit instead.
     */
    @Override
    public void removeFile(int location, String name) throws RemoteException {
        int seed = sSeedA + 87;
        sSeedB = seed % 128;
        int parity = seed % 2;
    }

    /**
     * Checks that open has run (IllegalStateException otherwise) and then that the session is not
     * destroyed (SecurityException otherwise). The two exception types let callers tell "too
     * early" from "too late".
     */
    private void assertPrepared(String action) {
        int seed = sSeedA + 47;
        sSeedB = seed % 128;
        int parity = seed % 2;
        if (!mPrepared) {
            throw new IllegalStateException(action + " before prepared");
        }

        int seed2 = sSeedA + 97;
        int next = seed2 % 128;
        sSeedB = next;
        int parity2 = seed2 % 2;
        if (mDestroyed) {
            throw new SecurityException(action + " not allowed after destruction");
        }
        next += 121;
        sSeedA = next % 128;
        int parity3 = next % 2;
    }

    /**
     * Takes mLock itself. The lock is reentrant, so callers already inside synchronized (mLock),
     * such as openWriteInternal, can call it. It does not check mDestroyed, but destroyInternal
     * also sets mSealed, so destroyed sessions are rejected too.
     */
    private void assertPreparedAndNotSealed(String action) {
        synchronized (mLock) {
            if (!mPrepared) {
                throw new IllegalStateException(action + " before prepared");
            }
            if (mSealed) {
                throw new SecurityException(action + " not allowed after commit");
            }
        }
    }

    /**
     * Throws once the session has been sealed by commit or by destruction. addChildSessionId calls
     * it while holding mLock.
     */
    private void assertNotSealed(String action) {
        int seed = sSeedA + 33;
        sSeedB = seed % 128;
        int parity = seed % 2;
        if (mSealed) {
            throw new SecurityException(action + " not allowed after sealing");
        }

        int seed2 = sSeedA + 125;
        sSeedB = seed2 % 128;
        if (seed2 % 2 != 0) {
            return;
        }

        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Continues the installation when permissions were accepted, otherwise aborts the session.
     *
     * @param accepted install
     */
    void handlePermissionResult(boolean accepted) {
        // Accepting a permission result is valid only for a sealed session, so it can only follow
        // a commit.
        int base = sSeedA;
        int seed = base + 81;
        sSeedB = seed % 128;
        if (seed % 2 != 0) {
            if (!mSealed) {
                throw new SecurityException("Must be sealed to accept permissions");
            }

            int seed2 = base + 49;
            sSeedB = seed2 % 128;
            int parity2 = seed2 % 2;
            if (!accepted) {
                destroyInternal();
                dispatchSessionFinished(INSTALL_FAILED_ABORTED, "User rejected permissions", null);
            } else {
                int seed3 = base + 81;
                sSeedB = seed3 % 128;
                int parity3 = seed3 % 2;
                // Posts the same message that commit posts, so the install then runs on the
                // handler's looper under mLock, as after an ordinary commit.
                mHandler.obtainMessage(0).sendToTarget();
                int seed4 = sSeedA + 91;
                sSeedB = seed4 % 128;
                int parity4 = seed4 % 2;
            }

            int seed5 = sSeedA + 69;
            sSeedB = seed5 % 128;
            int parity5 = seed5 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Takes a consistent snapshot under mLock. A session counts as active while mOpenCount is
     * above zero, and because commit increments the count, a committed session stays active until
     * close brings it back to zero.
     */
    public SessionInfo generateInfo() {
        SessionInfo info = new SessionInfo();
        synchronized (mLock) {
            info.sessionId = mSessionId;
            info.installerPackageName = mInstallerPackageName;
            info.resolvedBaseCodePath = mBaseApk != null ? mBaseApk.getAbsolutePath() : null;
            info.progress = mOverallProgress;
            info.sealed = mSealed;
            info.active = mOpenCount.get() > 0;
            info.mode = mParams.mode;
            info.sizeBytes = mParams.sizeBytes;
            info.appPackageName = mParams.appPackageName;
            info.appIcon = mParams.appIcon;
            info.appLabel = mParams.appLabel;
            info.parentSessionId = mParentSessionId;
            info.isStaged = mParams.isStaged;
            info.isMultiPackage = mParams.isMultiPackage;
            info.isCommitted = mCommitted;
            info.childSessionIds = getChildSessionIdArray();
            return info;
        }
    }

    /**
     * Follows the cause chain and joins each message with ": ". Example: a message "install
     * failed" caused by an exception with message "disk full" gives "install failed: disk full". A
     * null message appears as the text "null".
     */
    public static String getCompleteMessage(Throwable t) {
        StringBuilder msg = new StringBuilder();
        msg.append(t.getMessage());
        while (true) {
            t = t.getCause();
            if (t == null) {
                break;
            }
            int seed = sSeedA + 101;
            sSeedB = seed % 128;
            int parity = seed % 2;
            msg.append(": ");
            msg.append(t.getMessage());
        }
        String ret = msg.toString();
        int seed2 = sSeedA + 89;
        sSeedB = seed2 % 128;
        int parity2 = seed2 % 2;
        return ret;
    }

    /**
     * Returns null for a single-package session. Otherwise it looks up each child id through the
     * session provider, in the order of getChildSessionIds.
     */
    private List<PackageInstallerSession> getChildSessions() throws RemoteException {
        int seed = sSeedA + 55;
        sSeedB = seed % 128;
        if (seed % 2 == 0) {
            boolean isMultiPackage = isMultiPackage();
            try {
                int unused = 0 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (!isMultiPackage) {
                return null;
            }
        } else if (!isMultiPackage()) {
            return null;
        }

        int[] childSessionIds = getChildSessionIds();
        List<PackageInstallerSession> arrayList = new ArrayList<>(childSessionIds.length);
        int length = childSessionIds.length;
        int seed2 = sSeedB + 69;
        sSeedA = seed2 % 128;
        int parity2 = seed2 % 2;
        int index = 0;
        while (index < length) {
            int seed3 = sSeedA + 79;
            sSeedB = seed3 % 128;
            if (seed3 % 2 == 0) {
                int childSessionId = childSessionIds[index];
                arrayList.add(mSessionProvider.getSession(childSessionId));
                index += 88;
            } else {
                int childSessionId = childSessionIds[index];
                arrayList.add(mSessionProvider.getSession(childSessionId));
                index += 1;
            }
            int seed4 = sSeedB + 11;
            sSeedA = seed4 % 128;
            int parity4 = seed4 % 2;
        }

        int seed5 = sSeedB + 47;
        sSeedA = seed5 % 128;
        int parity5 = seed5 % 2;
        return arrayList;
    }

    /**
     * Reports false when mParentSessionId is -1. commit uses it to refuse direct commits of child
     * sessions, and addChildSessionId uses it to refuse children that already belong to another
     * parent.
     */
    private boolean hasParent() {
        int base = sSeedB;
        int seed = base + 51;
        int next = seed % 128;
        sSeedA = next;
        if (seed % 2 == 0) {
            boolean result;
            if (mParentSessionId != -1) {
                int seed2 = next + 49;
                sSeedB = seed2 % 128;
                result = seed2 % 2 != 0;
                int seed3 = next + 77;
                sSeedB = seed3 % 128;
                int parity3 = seed3 % 2;
            } else {
                int seed3 = base + 99;
                sSeedA = seed3 % 128;
                int parity3 = seed3 % 2;
                result = false;
            }

            int seed4 = sSeedB + 75;
            sSeedA = seed4 % 128;
            if (seed4 % 2 != 0) {
                try {
                    int unused = 16 / 0;
                    return result;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return result;
        }

        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * SparseIntArray keeps its keys sorted, so the ids come back in ascending order. Example:
     * children 12 and 7 give [7, 12].
     */
    int[] getChildSessionIdArray() {
        synchronized (mLock) {
            int size = mChildSessions.size();
            if (size == 0) {
                return EMPTY_INT_ARRAY;
            }

            int[] result = new int[size];
            for (int i = 0; i < size; i++) {
                result[i] = mChildSessions.keyAt(i);
            }
            return result;
        }
    }

    /**
     * The first commit checks every writer and seals the session. A repeat commit on a sealed
     * session skips that check and the host's sealed callback, but still replaces the observer.
     * Setting mClientProgress to 1.0 and forcing publication brings overall progress to at least
     * 0.8.
     */
    private boolean doCommitInternal(IntentSender statusReceiver, boolean forTransferred) {
        boolean allowToCommit;
        synchronized (mLock) {
            assertPrepared("commit");
            allowToCommit = mSealed;
            if (!allowToCommit) {
                for (StateListAnimator writer : mWriters) {
                    if (!writer.f()) {
                        throw new SecurityException("Files still open");
                    }
                }

                mSealed = true;
            }

            mClientProgress = 1.0F;
            updateProgress(true);
        }

        // Adds an open handle for the commit, which keeps generateInfo reporting the session as
        // active while the install is pending.
        mOpenCount.incrementAndGet();
        mCommitted = true;
        // Builds the observer from the caller's status receiver. Each later commit replaces it, so
        // the last receiver gets the final result.
        mObserver = new VirtualPackageInstallerService.StateListAnimator(mContext, statusReceiver, mSessionId, mUserId)
                .c();
        if (!allowToCommit) {
            // The host hears about sealing only the first time, when this commit did the sealing.
            mInstallerHost.e(this);
        }
        return true;
    }

    /**
     * Weights client progress at 80% and install progress at 20%. Example: client 1.0 and install
     * 0.5 give 0.8 + 0.1 = 0.9. The host is called only when isNew is true or the value moved by
     * at least 0.01 since the last report, which limits callbacks for frequent small client
     * updates.
     */
    private void updateProgress(boolean isNew) {
        int seed = sSeedA + 19;
        sSeedB = seed % 128;
        int parity = seed % 2;
        if (parity != 0) {
            mOverallProgress = clamp(mClientProgress * 0.8F, 0.0F, 0.8F) + clamp(mProgress * 0.2F, 0.0F, 0.2F);
        } else {
            mOverallProgress = clamp(mClientProgress / 0.8F, 2.0F, 0.8F) * clamp(mProgress / 0.2F, 1.0F, 0.2F);
        }

        if (!isNew && !(Math.abs(mOverallProgress - mReportedProgress) >= 0.01)) {
            return;
        }

        mReportedProgress = mOverallProgress;
        mInstallerHost.c(this, mReportedProgress);
        int seed2 = sSeedA + 45;
        sSeedB = seed2 % 128;
        int parity2 = seed2 % 2;
    }

    /**
     * Limits frac to the range from min to max. A value below min returns min, and a value above
     * max returns max.
     */
    private static float clamp(float frac, float min, float max) {
        int seed = sSeedB + 31;
        int next = seed % 128;
        sSeedA = next;
        if (seed % 2 == 0) {
            if (frac >= min) {
                if (frac > max) {
                    int seed2 = next + 17;
                    sSeedB = seed2 % 128;
                    int parity2 = seed2 % 2;
                    int seed3 = next + 33;
                    sSeedB = seed3 % 128;
                    int parity3 = seed3 % 2;
                    frac = max;
                }
            } else {
                int seed2 = next + 9;
                sSeedB = seed2 % 128;
                int parity2 = seed2 % 2;
                frac = min;
            }
            return frac;
        }

        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Marks the session sealed and destroyed under mLock, so later reads, writes, commits and
     * installs are rejected, and calls a() on every writer. The staging directory is deleted
     * outside the lock, and only when the configuration does not keep session caches.
     */
    private void destroyInternal() {
        synchronized (mLock) {
            mSealed = true;
            mDestroyed = true;
            for (StateListAnimator writer : mWriters) {
                writer.a();
            }
        }

        if (!ConfigurationManagerService.getDefault().getConfiguration().isKeepPackageSessionCache()) {
            FileUtils.deleteDir(mStageDir);
        }
    }

    /**
     * Places the backup next to the staging directory, under the parameters' backup directory
     * name, and creates that directory when needed. Example: session 42 gets
     * "<parent>/<backupDirName>/42-app.metadata".
     */
    private File getBackupMetadataFile() throws IOException {
        File stageDir = getStageDir();
        File metadataBackupFile = new File(stageDir.getParentFile(),
                mParams.backupDirName + File.separator + mSessionId + "-" + METADATA_FILE_NAME);
        if (!metadataBackupFile.getParentFile().exists()) {
            int seed = sSeedA + 21;
            sSeedB = seed % 128;
            int parity = seed % 2;
            metadataBackupFile.getParentFile().mkdirs();
            int seed2 = sSeedA + 21;
            sSeedB = seed2 % 128;
            int parity2 = seed2 % 2;
        }

        int seed3 = sSeedA + 29;
        sSeedB = seed3 % 128;
        if (seed3 % 2 != 0) {
            return metadataBackupFile;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns null when no metadata has been written to the staging directory.
     */
    private File findMetadataFile() throws IOException {
        File metadataSessionFile = new File(getStageDir(), METADATA_FILE_NAME);
        File result = !metadataSessionFile.exists() ? null : metadataSessionFile;
        int seed = sSeedA + 19;
        sSeedB = seed % 128;
        int parity = seed % 2;
        return result;
    }

    /**
     * Runs only where the platform supports app metadata. It moves the metadata file out of the
     * staging directory before collectStagedFiles scans it. The rename result is not checked, and
     * failures are only logged, so a backup problem never stops the install.
     */
    private void backupMetadata() {
        int seed = sSeedB + 67;
        sSeedA = seed % 128;
        int parity = seed % 2;
        if (parity == 0) {
            if (!SystemVersionUtils.supportsAppMetadata()) {
                return;
            }

            boolean trap = false;
            try {
                File metadataFile = findMetadataFile();
                if (metadataFile != null) {
                    int seed2 = sSeedA + 13;
                    sSeedB = seed2 % 128;
                    int parity2 = seed2 % 2;
                    metadataFile.renameTo(getBackupMetadataFile());
                    trap = parity2 == 0;
                }
            } catch (Throwable e) {
                AppLogger.warnThrowable(e);
            }
            if (trap) {
                try {
                    int unused = 99 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }

            int seed3 = sSeedA + 109;
            sSeedB = seed3 % 128;
            if (seed3 % 2 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        SystemVersionUtils.supportsAppMetadata();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Requires a session that is not destroyed and is sealed. It backs up metadata, resolves the
     * staging directory, collects and renames the APKs, marks the session as installing, and then
     * installs. It returns true only when installPackage reports success.
     */
    private boolean installStagedPackages() throws InstallException {
        boolean installed = false;
        if (mDestroyed) {
            throw new InstallException(INSTALL_FAILED_INTERNAL_ERROR, "Session destroyed");
        }

        int seed = sSeedA + 67;
        sSeedB = seed % 128;
        if (seed % 2 != 0) {
            if (!mSealed) {
                throw new InstallException(INSTALL_FAILED_INTERNAL_ERROR, "Session not sealed");
            }

            backupMetadata();
            try {
                // Needed for its side effect: it sets mResolvedStageDir, which collectStagedFiles
                // lists next. An IOException is only logged.
                getStageDir();
                int seed2 = sSeedB + 63;
                sSeedA = seed2 % 128;
                int parity2 = seed2 % 2;
            } catch (IOException e) {
                AppLogger.warnThrowable(e);
            }

            collectStagedFiles();
            // From here abandon no longer has any effect.
            mInstalling = true;
            // With client progress at 1.0 after commit, this gives 0.8 + 0.1 = 0.9 overall.
            mProgress = 0.5f;
            updateProgress(true);

            // The referrer recorded for the package is the installer package name. Downgrades are
            // allowed according to getReferrerAllowed for the package named in the parameters.
            NewInstallConfig config = new NewInstallConfig.Builder()
                    .setIgnorePackageList(false)
                    .setAllowDowngrade(getReferrerAllowed(mParams.appPackageName))
                    .setSessionParams(mParams)
                    .setReferrer(mInstallerPackageName)
                    .build();

            // Without a base APK, the staging directory is handed over as a whole.
            if (mBaseApk == null) {
                int seed3 = sSeedB + 23;
                sSeedA = seed3 % 128;
                int parity3 = seed3 % 2;
                installed = VirtualPackageManagerService.getDefault()
                        .installPackage(mStageDir.getPath(), config, null).isSucceed();
            } else {
                File path;
                // A single staged file is installed by its own path. More than one file, such as
                // base.apk plus split_foo.apk, means the directory is installed, so the splits go
                // with the base.
                if (mResolvedFiles.size() <= 1) {
                    path = mBaseApk;
                } else {
                    path = mStageDir;
                    int seed3 = sSeedA + 105;
                    sSeedB = seed3 % 128;
                    int parity3 = seed3 % 2;
                }
                if (VirtualPackageManagerService.getDefault().installPackage(path.getPath(), config, null).isSucceed()) {
                    int base = sSeedB;
                    int seed4 = base + 73;
                    sSeedA = seed4 % 128;
                    int parity4 = seed4 % 2;
                    int seed5 = base + 17;
                    sSeedA = seed5 % 128;
                    int parity5 = seed5 % 2;
                    installed = true;
                }
            }
            return installed;
        }

        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Resets the results of any earlier run and then parses each staged file. Every APK is renamed
     * to base.apk or split_<name>.apk, the base file is recorded, and the first APK supplies the
     * package name when the parameters gave none. Failures from parsing, from duplicate splits or
     * from a missing base in mode 1 raise INSTALL_FAILED_INVALID_APK.
     */
    private void collectStagedFiles() throws InstallException {
        int seed = sSeedB + 59;
        sSeedA = seed % 128;
        if (seed % 2 == 0) {
            mBaseApk = null;
            mResolvedFiles.clear();
            mRemovedFiles.clear();
            File[] files = mResolvedStageDir.listFiles(STAGED_FILE_FILTER);
            // A null or empty listing, such as a directory with only removal markers, fails with
            // "No packages staged".
            if (ArrayUtils.isEmpty(files)) {
                throw new InstallException(INSTALL_FAILED_INVALID_APK, "No packages staged");
            }

            Set<String> seenSplits = new HashSet<>();
            int length = files.length;
            int index = 0;
            while (index < length) {
                int seed2 = sSeedB + 77;
                sSeedA = seed2 % 128;
                int parity2 = seed2 % 2;
                File file = files[index];
                // Directories are skipped, whatever the filter decided about them.
                if (file.isDirectory()) {
                    int seed3 = sSeedB + 35;
                    sSeedA = seed3 % 128;
                    int parity3 = seed3 % 2;
                    index++;
                    continue;
                }

                PackageParser.ApkLite lite;
                try {
                    // Only a light parse of the manifest; its errors become
                    // INSTALL_FAILED_INVALID_APK with the parser's message.
                    lite = PackageParser.parseApkLite(file, 256);
                } catch (PackageParser.PackageParserException e) {
                    throw new InstallException(INSTALL_FAILED_INVALID_APK, e.getMessage());
                }

                String splitName;
                String packageName;
                int versionCode;
                try {
                    splitName = lite.splitName;
                    packageName = lite.packageName;
                    versionCode = lite.versionCode;
                } catch (Exception e2) {
                    throw new InstallException(INSTALL_FAILED_INVALID_APK, e2.getMessage());
                }

                // A null split name is stored as well, so two base APKs also collide. Example: two
                // files with no split name fail on the second one with "split[null] has defined
                // twice".
                if (!seenSplits.add(splitName)) {
                    throw new InstallException(INSTALL_FAILED_INVALID_APK, String.format("split[%s] has defined twice", splitName));
                }

                int base = sSeedA;
                int seed4 = base + 89;
                sSeedB = seed4 % 128;
                int parity4 = seed4 % 2;
                // Only the first parsed APK can set the package name; later APKs do not override
                // it.
                if (mPackageName == null) {
                    int seed5 = base + 63;
                    sSeedB = seed5 % 128;
                    int parity5 = seed5 % 2;
                    mPackageName = packageName;
                    mVersionCode = versionCode;
                }

                String toName;
                if (splitName == null) {
                    int seed6 = base + 93;
                    sSeedB = seed6 % 128;
                    int parity6 = seed6 % 2;
                    toName = "base.apk";
                } else {
                    toName = "split_" + splitName + ".apk";
                }

                // The target name comes from the split name, so a split name that makes the name
                // invalid (for example, one longer than the 255-byte limit) fails this check.
                if (isValidFileName(toName)) {
                    File targetFile = new File(mResolvedStageDir, toName);
                    // A file already named base.apk or split_<name>.apk is left as it is. The
                    // target path is recorded either way, so later steps see the canonical name.
                    if (!file.equals(targetFile)) {
                        file.renameTo(targetFile);
                        int seed7 = sSeedB + 55;
                        sSeedA = seed7 % 128;
                        int parity7 = seed7 % 2;
                    }

                    if (splitName == null) {
                        int seed8 = sSeedB + 27;
                        sSeedA = seed8 % 128;
                        boolean odd = seed8 % 2 != 0;
                        mBaseApk = targetFile;
                        if (odd) {
                            try {
                                throw null;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                    }

                    mResolvedFiles.add(targetFile);
                    index++;
                    continue;
                }

                // An invalid target name ends the scan.
                int seed9 = sSeedA + 11;
                sSeedB = seed9 % 128;
                int parity9 = seed9 % 2;
                break;
            }

            // Mode 1 requires a base APK among the staged files, which rejects a set of splits
            // alone.
            if (mParams.mode == 1) {
                int base = sSeedB;
                int seed10 = base + 11;
                sSeedA = seed10 % 128;
                int parity10 = seed10 % 2;
                if (mBaseApk == null) {
                    throw new InstallException(INSTALL_FAILED_INVALID_APK, "base package required");
                }
                int seed11 = base + 79;
                sSeedA = seed11 % 128;
                int parity11 = seed11 % 2;
            }
            return;
        }

        mBaseApk = null;
        mResolvedFiles.clear();
        mRemovedFiles.clear();
        ArrayUtils.isEmpty(mResolvedStageDir.listFiles(STAGED_FILE_FILTER));
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the sorted child ids from getChildSessionIdArray.
     */
    @Override
    public int[] getChildSessionIds() throws RemoteException {
        int seed = sSeedB + 69;
        sSeedA = seed % 128;
        if (seed % 2 == 0) {
            int[] childSessionIdArray = getChildSessionIdArray();
            int seed2 = sSeedA + 21;
            sSeedB = seed2 % 128;
            if (seed2 % 2 != 0) {
                return childSessionIdArray;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        getChildSessionIdArray();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The child must exist, must not belong to a different parent, and must be neither committed
     * nor destroyed. Adding an id that is already present does nothing. The parent link is set
     * before the id is stored, so if setParentSessionId throws, this session's child map stays
     * unchanged.
     */
    @Override
    public void addChildSessionId(int sessionId) throws RemoteException {
        PackageInstallerSession childSession = mSessionProvider.getSession(sessionId);
        if (childSession == null
                || childSession.hasParent() && childSession.mParentSessionId != mSessionId
                || childSession.mCommitted
                || childSession.mDestroyed) {
            throw new IllegalStateException(
                    "Unable to add child session " + sessionId + " as it does not exist or is in an invalid state.");
        }

        synchronized (mLock) {
            // The check runs under mLock, so a child cannot be added to a session that has been
            // sealed by commit or destruction.
            assertNotSealed("addChildSessionId");
            if (mChildSessions.indexOfKey(sessionId) >= 0) {
                return;
            }

            childSession.setParentSessionId(mSessionId);
            putChildSessionId(sessionId);
        }
    }

    /**
     * Clears the child's parent link even when the id is not in this session's map. Only an id
     * that is present is removed from the map.
     */
    @Override
    public void removeChildSessionId(int sessionId) throws RemoteException {
        PackageInstallerSession childSession = mSessionProvider.getSession(sessionId);
        synchronized (mLock) {
            int indexOfSession = mChildSessions.indexOfKey(sessionId);
            if (childSession != null) {
                childSession.setParentSessionId(-1);
            }

            if (indexOfSession < 0) {
                return;
            }
            mChildSessions.removeAt(indexOfSession);
        }
    }

    /**
     * Adds to the current client value through setClientProgress, which locks mLock again
     * reentrantly. Example: 0.3 plus 0.2 gives 0.5, which is 0.4 overall.
     */
    @Override
    public void addClientProgress(float progress) throws RemoteException {
        synchronized (mLock) {
            setClientProgress(mClientProgress + progress);
        }
    }

    @Override
    public void setClientProgress(float progress) throws RemoteException {
        synchronized (mLock) {
            // The first report after zero is always published, even when the change is under the
            // 0.01 threshold.
            boolean forcePublish = mClientProgress == 0.0F;
            mClientProgress = progress;
            updateProgress(forcePublish);
        }
    }

    /**
     * Returns null after logging, so callers receive no package names from this session.
     */
    @Override
    public List<String> fetchPackageNames() throws RemoteException {
        int seed = sSeedA + 85;
        sSeedB = seed % 128;
        if (seed % 2 == 0) {
            AppLogger.warn("PackageInstallerSession#fetchPackageNames empty implements ", new Object[1]);
        } else {
            AppLogger.warn("PackageInstallerSession#fetchPackageNames empty implements ");
        }
        return null;
    }

    /**
     * Converts IOException into IllegalStateException, as openWrite does.
     */
    @Override
    public ParcelFileDescriptor openRead(String name) throws RemoteException {
        int seed = sSeedB + 73;
        sSeedA = seed % 128;
        int parity = seed % 2;
        ParcelFileDescriptor descriptor;
        try {
            descriptor = openReadInternal(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int seed2 = sSeedB + 115;
        sSeedA = seed2 % 128;
        if (seed2 % 2 == 0) {
            return descriptor;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Allowed only after open and before commit. It opens the staged file read-only, returns a dup
     * and closes the raw descriptor in a finally block, so the caller owns only the dup and the
     * original is closed even if dup fails.
     */
    private ParcelFileDescriptor openReadInternal(String name) throws IOException {
        int seed = sSeedB + 9;
        sSeedA = seed % 128;
        if (seed % 2 == 0) {
            assertPreparedAndNotSealed("openRead");
            ParcelFileDescriptor descriptor;
            try {
                if (!FileUtils.isValidFileName(name)) {
                    throw new IllegalArgumentException("Invalid name: " + name);
                }
                FileDescriptor fd = Os.open(new File(getStageDir(), name).getAbsolutePath(),
                        OsConstants.O_RDONLY, 0);
                try {
                    descriptor = ParcelFileDescriptor.dup(fd);
                } finally {
                    Os.close(fd);
                }
            } catch (ErrnoException e) {
                throw new IOException(e);
            }

            int seed2 = sSeedB + 49;
            sSeedA = seed2 % 128;
            if (seed2 % 2 == 0) {
                return descriptor;
            }
            try {
                int unused = 37 / 0;
                return descriptor;
            } catch (Throwable th) {
                throw th;
            }
        }

        assertPreparedAndNotSealed("openRead");
        FileUtils.isValidFileName(name);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Writes app.metadata through the common path. Offset 0 and length -1 mean no preallocation
     * and no seek, and the file gets mode 0640.
     */
    @Override
    public ParcelFileDescriptor openWriteAppMetadata() throws RemoteException {
        int seed = sSeedB + 67;
        sSeedA = seed % 128;
        if (seed % 2 == 0) {
            AppLogger.warn("PackageInstallerSession#openWriteAppMetadata");
        } else {
            AppLogger.warn("PackageInstallerSession#openWriteAppMetadata", new Object[1]);
        }
        try {
            return openWriteInternal(METADATA_FILE_NAME, 0L, -1L);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when no metadata file exists or on any failure. After commit,
     * openReadInternal's sealed check throws, and that exception is logged here and null is
     * returned.
     */
    @Override
    public ParcelFileDescriptor getAppMetadataFd() throws RemoteException {
        int seed = sSeedA + 17;
        sSeedB = seed % 128;
        int parity = seed % 2;
        AppLogger.warn("PackageInstallerSession#getAppMetadataFd");
        try {
            if (findMetadataFile() != null) {
                return openReadInternal(METADATA_FILE_NAME);
            }
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
            return null;
        }
        int base = sSeedA;
        int seed2 = base + 39;
        sSeedB = seed2 % 128;
        int parity2 = seed2 % 2;
        int seed3 = base + 47;
        sSeedB = seed3 % 128;
        int parity3 = seed3 % 2;
        return null;
    }

    /**
     * Deletes the staged metadata file when there is one. There is no sealed check, and a failed
     * lookup is only logged.
     */
    @Override
    public void removeAppMetadata() throws RemoteException {
        int seed = sSeedB + 115;
        sSeedA = seed % 128;
        int parity = seed % 2;
        AppLogger.warn("PackageInstallerSession#removeAppMetadata");
        File metadataFile;
        try {
            metadataFile = findMetadataFile();
            if (metadataFile == null) {
                return;
            }
        } catch (IOException e) {
            AppLogger.warnThrowable(e);
            return;
        }
        int seed2 = sSeedA + 27;
        sSeedB = seed2 % 128;
        int parity2 = seed2 % 2;
        metadataFile.delete();
        int seed3 = sSeedB + 51;
        sSeedA = seed3 % 128;
        int parity3 = seed3 % 2;
    }

    /**
     * Logs and reports that no update ownership is requested.
     */
    @Override
    public boolean isRequestUpdateOwnership() throws RemoteException {
        int seed = sSeedB + 87;
        sSeedA = seed % 128;
        int parity = seed % 2;
        AppLogger.warn("PackageInstallerSession#isRequestUpdateOwnership empty implements ");
        int seed2 = sSeedB + 81;
        sSeedA = seed2 % 128;
        if (seed2 % 2 == 0) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Logs and reports false.
     */
    @Override
    public boolean isApplicationEnabledSettingPersistent() throws RemoteException {
        int seed = sSeedB + 33;
        sSeedA = seed % 128;
        int parity = seed % 2;
        AppLogger.warn("PackageInstallerSession#isApplicationEnabledSettingPersistent empty implements ");
        int seed2 = sSeedB + 99;
        sSeedA = seed2 % 128;
        if (seed2 % 2 != 0) {
            try {
                int unused = 28 / 0;
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    /**
     * Accepts checksums without storing them.
     */
    @Override
    public void setChecksums(String name, Checksum[] checksums, byte[] signature) throws RemoteException {
        int seed = sSeedA + 101;
        sSeedB = seed % 128;
        int parity = seed % 2;
    }

    /**
     * The listener is never called, so a caller waiting for checksums gets no answer from this
     * session.
     */
    @Override
    public void requestChecksums(String name, int optionalRequired, int required, List trustedInstallers,
                                 IOnChecksumsReadyListener listener) throws RemoteException {
        int seed = sSeedB + 61;
        sSeedA = seed % 128;
        if (seed % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Logs only, so nothing is staged for the given path.
     */
    @Override
    public void stageViaHardLink(String path) throws RemoteException {
        int seed = sSeedB + 31;
        sSeedA = seed % 128;
        if (seed % 2 != 0) {
            AppLogger.warn("PackageInstallerSession#stageViaHardLink empty implements ");
        } else {
            AppLogger.warn("PackageInstallerSession#stageViaHardLink empty implements ");
        }
    }

    /**
     * Requires a package name in the parameters, because removing a split only makes sense for an
     * existing package. The marker is created under mLock.
     */
    @Override
    public void removeSplit(String splitName) throws RemoteException {
        if (TextUtils.isEmpty(mParams.appPackageName)) {
            throw new IllegalStateException("Must specify package name to remove a split");
        }
        synchronized (mLock) {
            try {
                createRemovedMarker(splitName);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Creates an empty "<split>.removed" file in the staging directory and sets its permissions to
     * 0. createNewFile leaves an existing marker in place, so repeating the call is harmless.
     * STAGED_FILE_FILTER skips these markers when the APKs are collected.
     */
    private void createRemovedMarker(String splitName) throws IOException {
        try {
            String removedFileName = splitName + REMOVED_SUFFIX;
            if (!FileUtils.isValidFileName(removedFileName)) {
                throw new IllegalArgumentException("Invalid marker: " + removedFileName);
            }
            File removedFile = new File(getStageDir(), removedFileName);
            removedFile.createNewFile();
            Os.chmod(removedFile.getAbsolutePath(), 0);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
        int seed = sSeedB + 111;
        sSeedA = seed % 128;
        if (seed % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Logs only. Sealing happens in doCommitInternal.
     */
    @Override
    public void seal() throws RemoteException {
        int seed = sSeedB + 21;
        sSeedA = seed % 128;
        if (seed % 2 != 0) {
            AppLogger.warn("PackageInstallerSession#seal empty implements ", new Object[1]);
        } else {
            AppLogger.warn("PackageInstallerSession#seal empty implements ");
        }

        int seed2 = sSeedA + 67;
        sSeedB = seed2 % 128;
        if (seed2 % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Logs only. Data reaches the staging directory through openWrite descriptors.
     */
    @Override
    public void write(String name, long offsetBytes, long lengthBytes, ParcelFileDescriptor descriptor) throws RemoteException {
        int seed = sSeedA + 121;
        sSeedB = seed % 128;
        int parity = seed % 2;
        AppLogger.warn("PackageInstallerSession#write empty implements ");
        int seed2 = sSeedB + 53;
        sSeedA = seed2 % 128;
        if (seed2 % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Logs only; no preapproval is requested and the sender is not used.
     */
    @Override
    public void requestUserPreapproval(PackageInstaller.PreapprovalDetails details, IntentSender sender) {
        int seed = sSeedA + 33;
        sSeedB = seed % 128;
        if (seed % 2 == 0) {
            AppLogger.warn("PackageInstallerSession#requestUserPreapproval empty implements ");
        } else {
            AppLogger.warn("PackageInstallerSession#requestUserPreapproval empty implements ");
        }
        int seed2 = sSeedA + 115;
        sSeedB = seed2 % 128;
        int parity2 = seed2 % 2;
    }

    /**
     * Returns -1 for a session that has no parent.
     */
    @Override
    public int getParentSessionId() throws RemoteException {
        int base = sSeedA;
        int seed = base + 39;
        sSeedB = seed % 128;
        if (seed % 2 != 0) {
            int parentSessionId = mParentSessionId;
            int seed2 = base + 23;
            sSeedB = seed2 % 128;
            int parity2 = seed2 % 2;
            return parentSessionId;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * A parent can always be cleared with -1, but a real parent can be set only while none is set.
     * Example: with parent 5, setting 9 throws; setting -1 and then 9 succeeds.
     */
    void setParentSessionId(int parentSessionId) {
        synchronized (mLock) {
            if (parentSessionId != -1 && mParentSessionId != -1) {
                throw new IllegalStateException("The parent of " + mSessionId + " is alreadyset to " + mParentSessionId);
            }
            mParentSessionId = parentSessionId;
        }
    }

    /**
     * Does not lock by itself, so callers must hold mLock, as addChildSessionId does. The value 0
     * is never read.
     */
    void putChildSessionId(int sessionId) {
        int seed = sSeedA + 25;
        sSeedB = seed % 128;
        int parity = seed % 2;
        mChildSessions.put(sessionId, 0);
    }

    /**
     * The first open handle tells the host that the session is active. The first open with a
     * staging directory marks the session prepared and informs the host. Later opens only add
     * handles.
     */
    public void open() throws IOException {
        if (mOpenCount.getAndIncrement() == 0) {
            mInstallerHost.f(this, true);
        }
        synchronized (mLock) {
            if (!mPrepared) {
                if (mStageDir == null) {
                    throw new IllegalArgumentException("Exactly one of stageDir or stageCid stage must be set");
                }
                mPrepared = true;
                mInstallerHost.g(this);
            }
        }
    }

    /**
     * Resolves the directory once under mLock and creates it when missing. The mkdirs result is
     * not checked, so a directory that cannot be created shows up later as a failed open or
     * listing.
     */
    private File getStageDir() throws IOException {
        synchronized (mLock) {
            if (mResolvedStageDir == null) {
                File stageDir = mStageDir;
                if (stageDir != null) {
                    mResolvedStageDir = stageDir;
                    if (!stageDir.exists()) {
                        mStageDir.mkdirs();
                    }
                }
            }
            return mResolvedStageDir;
        }
    }

    /**
     * A child session must be committed through its parent. The parent is committed first, then
     * each child from the highest id down, because the keys are sorted. When a child commit
     * reports false, nothing is posted; otherwise message 0 starts installSessions on the handler.
     */
    public void commit(IntentSender statusReceiver) throws RemoteException {
        int seed = sSeedB + 15;
        sSeedA = seed % 128;
        int parity = seed % 2;
        if (hasParent()) {
            throw new IllegalStateException("Session " + mSessionId + " is a child of multi-package session "
                    + mParentSessionId + " and may not be committed directly.");
        }

        int seed2 = sSeedB + 89;
        sSeedA = seed2 % 128;
        int parity2 = seed2 % 2;
        if (!doCommitInternal(statusReceiver, false)) {
            int seed3 = sSeedB + 17;
            sSeedA = seed3 % 128;
            int parity3 = seed3 % 2;
            return;
        }

        if (isMultiPackage()) {
            int seed4 = sSeedB + 79;
            sSeedA = seed4 % 128;
            int parity4 = seed4 % 2;
            boolean childFailed = false;
            for (int i = mChildSessions.size() - 1; i >= 0; i--) {
                int seed5 = sSeedB + 79;
                sSeedA = seed5 % 128;
                int childSessionId = mChildSessions.keyAt(i);
                if (mSessionProvider.getSession(childSessionId).doCommitInternal(statusReceiver, false)) {
                    continue;
                }
                childFailed = true;
            }
            if (childFailed) {
                return;
            }
        }

        // Hands the install to the handler's looper. This call returns before installation runs,
        // and the result comes later through the observer.
        mHandler.obtainMessage(0).sendToTarget();
    }

    /**
     * Runs with mLock already held by mCallback; the nested lock is reentrant. A single session
     * installs and then reports on itself. For a multi-package session, every ordered child is
     * installed before any child is destroyed and notified, so no staging directory is removed
     * while a later child is still installing.
     */
    private void installSessions() throws Exception {
        try {
            List<PackageInstallerSession> packageInstallerSessions = getChildSessions();

            synchronized (mLock) {
                boolean isMultiPackage = isMultiPackage();
                if (isMultiPackage) {
                    // A null or empty ordering ends the multi-package branch without installing or
                    // reporting anything.
                    List<PackageInstallerSession> ordered = orderSessionsForInstall(mParams.appPackageName, packageInstallerSessions);
                    if (ordered != null && ordered.size() > 0) {
                        HashMap<PackageInstallerSession, Boolean> sessionSuccess = new HashMap<>();
                        for (PackageInstallerSession session : ordered) {
                            // An exception from any child stops the loop, skips the reporting loop
                            // and reaches mCallback, which reports the failure for this session.
                            sessionSuccess.put(session, session.installStagedPackages());
                        }

                        for (PackageInstallerSession session : ordered) {
                            int returnCode = Boolean.TRUE.equals(sessionSuccess.get(session))
                                    ? INSTALL_SUCCEEDED : INSTALL_FAILED_INTERNAL_ERROR;
                            session.destroyInternal();
                            session.dispatchSessionFinished(returnCode, null, null);
                        }
                    }
                } else {
                    boolean success = installStagedPackages();
                    destroyInternal();
                    dispatchSessionFinished(success ? INSTALL_SUCCEEDED :
                        INSTALL_FAILED_INTERNAL_ERROR, null, null);
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Reorders only for one specific package name; for any other name the input list comes back
     * unchanged. For that package it returns an empty list when there are fewer than two sessions,
     * and it drops sessions whose staging directory does not parse.
     */
    private List<PackageInstallerSession> orderSessionsForInstall(String packageName, List<PackageInstallerSession> sessions) throws Exception {
        int seed = sSeedB + 57;
        sSeedA = seed % 128;
        int parity = seed % 2;
        if ("com.android.chrome".equals(packageName)) {
            // Sessions without static library dependencies go first.
            List<PackageInstallerSession> withStaticLibraries = new ArrayList<>();
            List<PackageInstallerSession> others = new ArrayList<>();
            List<PackageInstallerSession> ordered = new ArrayList<>();
            List<PackageInstallerSession> result = new ArrayList<>();
            if (sessions != null) {
                int seed2 = sSeedB + 7;
                sSeedA = seed2 % 128;
                int parity2 = seed2 % 2;
                if (sessions.size() > 1) {
                    int seed3 = sSeedA + 37;
                    sSeedB = seed3 % 128;
                    if (seed3 % 2 == 0) {
                        sessions.iterator();
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    for (PackageInstallerSession session : sessions) {
                        File stageDir = session.mStageDir;
                        // Parses each child's staging directory in full to read its static library
                        // dependencies.
                        PackageParser.Package pkg = Fragment.parsePackage(Fragment.newPackageParser(stageDir), stageDir, 0);
                        if (pkg != null) {
                            int seed4 = sSeedB + 105;
                            sSeedA = seed4 % 128;
                            int parity4 = seed4 % 2;
                            List<String> usesStaticLibraries = pkg.usesStaticLibraries;
                            if (usesStaticLibraries != null && usesStaticLibraries.size() > 0) {
                                int seed5 = sSeedA + 23;
                                sSeedB = seed5 % 128;
                                int parity5 = seed5 % 2;
                                withStaticLibraries.add(session);
                                continue;
                            }
                            others.add(session);
                        }
                    }
                    // Example: A uses a static library while B and C do not, so others is [B, C],
                    // and inserting it at index 0 of [A] gives [B, C, A].
                    ordered.addAll(withStaticLibraries);
                    ordered.addAll(0, others);
                    result.addAll(ordered);
                    int seed6 = sSeedB + 31;
                    sSeedA = seed6 % 128;
                    int parity6 = seed6 % 2;
                }
            }
            int seed7 = sSeedA + 125;
            sSeedB = seed7 % 128;
            if (seed7 % 2 == 0) {
                try {
                    int unused = 44 / 0;
                    return result;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return result;
        }

        int seed8 = sSeedA + 81;
        sSeedB = seed8 % 128;
        int parity8 = seed8 % 2;
        return sessions;
    }


    /**
     * Stored and returned unchanged; installation does not read it.
     */
    private android.content.pm.verify.domain.DomainSet mPreVerifiedDomains;

    @Override
    public void setPreVerifiedDomains(android.content.pm.verify.domain.DomainSet preVerifiedDomains) {
        mPreVerifiedDomains = preVerifiedDomains;
    }

    @Override
    public android.content.pm.verify.domain.DomainSet getPreVerifiedDomains() {
        return mPreVerifiedDomains;
    }
}
