/*
 * Maps out a private copy of Android's storage layout under basePath/_root, with data, user,
 * system and sdcard/Android trees. Getters build File objects lazily and cache them in fields.
 * Only some of them also create the directory on disk: tmp, media, obb, Android data, temp, config
 * and vmb. Per-app names join a name with a Base64 MD5 of the name plus a version code.
 * relativeToRoot does the reverse mapping, from a path back to its part below _root.
 */
package com.calvitia.sdk.context;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.calvitia.sdk.logger.AppLogger;

import java.io.File;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;

public class VirtualPaths {

    /**
     * Used both to name the root directory and by relativeToRoot to find where the virtual root
     * starts inside a path.
     */
    public final static String ROOT_SEGMENT = "_root";
    private final String basePath;
    /**
     * Fixed at 0; it is the first path component under data/user and data/user_de.
     */
    private final int userId = 0;
    /**
     * Lazy caches that stay null until their getter first runs. configDir is shared by getSyncFile
     * and getJobConfFile, and whichever runs first sets it.
     */
    private File rootDir, dataDir, androidDataDir, userDeDir,
            internalAppDir, selfAppDir, systemDir, sdcardAndroidDir, appDataDir,
            obbDir, mediaDir, configDir, usersZeroDir, userDir, systemDeDir, tempCacheDir,
            systemCeDir, tmpDir, vmbDir, pidSelfFile;
    /**
     * Marks the outer directory names that createRandomDir picks.
     */
    private static final String RANDOM_PREFIX = "~~";

    /**
     * Uses the host app's data directory, so the root becomes <dataDir>/_root.
     */
    VirtualPaths() {
        this(HostContext.getContext().getApplicationInfo().dataDir);
    }

    public static String relativeToRoot(String uri) {
        try {
            if (!TextUtils.isEmpty(uri)) {
                Uri parsed = Uri.parse(uri);
                List<String> segments = parsed.getPathSegments();
                if (segments != null && !segments.isEmpty()) {
                    int index = segments.indexOf(ROOT_SEGMENT);
                    if (index > -1) {
                        Uri.Builder uriBuilder = new Uri.Builder();
                        for (int i = index + 1; i < segments.size(); i++) {
                            uriBuilder.appendEncodedPath(segments.get(i));
                        }
                        return uriBuilder.build().getPath();
                    }
                }
            }
        } catch (Exception exc) {
            AppLogger.error("relativeToRoot failed : " + exc.getMessage());
        }
        return uri;
    }

    /**
     * Hashes the name with the decimal id appended, so "com.app" with 5 digests the bytes of
     * "com.app5". It returns "1" for a null or empty name or when MD5 is unavailable.
     */
    private String hashNameWithId(String str, int id) {
        try {
            if (!TextUtils.isEmpty(str)) {
                String rnd = str + id;
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so the hash depends on it for
                // non-ASCII names.
                byte[] digest = md5.digest(rnd.getBytes());
                return Base64.encodeToString(digest, 10);
            }
        } catch (Exception exc) {
        }
        return "1";
    }


    /**
     * Draws random names under parent until one does not exist yet. It then returns a child named
     * prefix-<random> inside that directory. Neither directory is created here.
     */
    private File createRandomDir(File parent, String prefix) {
        SecureRandom random = new SecureRandom();
        byte[] rndBytes = new byte[16];
        File rndDir;
        do {
            random.nextBytes(rndBytes);
            String rndPath = RANDOM_PREFIX + Base64.encodeToString(rndBytes, 10);
            rndDir = new File(parent, rndPath);
        } while (rndDir.exists());
        random.nextBytes(rndBytes);
        String rndPath = Base64.encodeToString(rndBytes, 10);
        return new File(rndDir, prefix + "-" + rndPath);
    }

    /**
     * Same as hashNameWithId but with no id, so every version of a name maps to one hash.
     */
    @Deprecated
    private String hashNameMd5(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] digest = md5.digest(str.getBytes());
                return Base64.encodeToString(digest, 10);
            }
        } catch (Exception exc) {
        }
        return "1";
    }

    /**
     * 16 fresh SecureRandom bytes, Base64-encoded.
     */
    private String randomToken() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] key = new byte[16];
        secureRandom.nextBytes(key);
        return Base64.encodeToString(key, 10);
    }

    /**
     * Unlike most getters, this one creates the directory on every call if it is missing, so
     * callers can write into it straight away.
     */
    public File getTmpDir() {
        if (this.tmpDir == null) {
            this.tmpDir = new File(getRootDir(), "tmp");
        }
        if (!this.tmpDir.exists()) {
            this.tmpDir.mkdirs();
        }
        return this.tmpDir;
    }

    public File getUsersZeroDir() {
        if (this.usersZeroDir == null) {
            // Literal user 0, in line with the userId field.
            this.usersZeroDir = new File(getSystemDir(), "users/0");
        }
        return this.usersZeroDir;
    }

    public File getMediaFile(String str) {
        return new File(getMediaDir(), str);
    }

    public File getSystemCeDir() {
        if (this.systemCeDir == null) {
            this.systemCeDir = new File(getRootDir(), "data/system_ce");
        }
        return this.systemCeDir;
    }

    public File getObbFile(String str) {
        return new File(getObbDir(), str);
    }

    /**
     * Lives under sdcard/Android and is created on demand, as are the obb and Android data
     * directories.
     */
    public File getMediaDir() {
        if (this.mediaDir == null) {
            this.mediaDir = new File(getSdcardAndroidDir(), "media");
        }
        if (!this.mediaDir.exists()) {
            this.mediaDir.mkdirs();
        }
        return this.mediaDir;
    }

    public File getObbDir() {
        if (this.obbDir == null) {
            this.obbDir = new File(getSdcardAndroidDir(), "obb");
        }
        if (!this.obbDir.exists()) {
            this.obbDir.mkdirs();
        }
        return this.obbDir;
    }

    public File getDataDir() {
        if (this.dataDir == null) {
            this.dataDir = new File(getRootDir(), "data");
        }
        return this.dataDir;
    }

    /**
     * Base of almost every path here. getTempDir and getVmbDir use the host's real directories
     * instead, and getPidSelfFile sits beside the root, not inside it.
     */
    public File getRootDir() {
        if (this.rootDir == null) {
            this.rootDir = new File(this.basePath, ROOT_SEGMENT);
        }
        return this.rootDir;
    }

    public File getBaseApk(File file) {
        return new File(file, "base.apk");
    }

    /**
     * Gives <root>/data/user/0/<str>, the per-user data directory for one app. It is not created
     * here.
     */
    public File getUserDirFor(String str) {
        return new File(getUserDir(), this.userId + File.separator + str);
    }

    /**
     * For example, ("com.app", 5) gives "com.app-" followed by the hash of "com.app5". A changed
     * version code therefore yields a different directory name.
     */
    public String buildVersionedName(String name, int versionCode) {
        return name + "-" + hashNameWithId(name, versionCode);
    }

    /**
     * ("config.arm64", true) gives "split_config.arm64.apk"; with false it gives
     * "config.arm64.apk".
     */
    public String buildApkName(String name, boolean isSplit) {
        if (isSplit) {
            return "split_" + name + ".apk";
        }
        return name + ".apk";
    }

    public File getAndroidDataDir() {
        if (this.androidDataDir == null) {
            this.androidDataDir = new File(getSdcardAndroidDir(), "data");
        }
        if (!this.androidDataDir.exists()) {
            this.androidDataDir.mkdirs();
        }
        return this.androidDataDir;
    }

    public File getSdcardAndroidDir() {
        if (this.sdcardAndroidDir == null) {
            this.sdcardAndroidDir = new File(getRootDir(), "sdcard/Android");
        }
        return this.sdcardAndroidDir;
    }

    public File getAppDataDir() {
        if (this.appDataDir == null) {
            this.appDataDir = new File(getRootDir(), "data/data");
        }
        return this.appDataDir;
    }

    public File getLibDir(File file) {
        return new File(file, "lib");
    }

    /**
     * Same user-0 layout as getUserDirFor, but under data/user_de.
     */
    public File getUserFile(String str) {
        return new File(getUserDeDir(), this.userId + File.separator + str);
    }

    public File getInternalAppFile(String name, int versionCode) {
        return new File(getInternalAppDir(), buildVersionedName(name, versionCode));
    }

    public File getUserDeDir() {
        if (this.userDeDir == null) {
            this.userDeDir = new File(getRootDir(), "data/user_de");
        }
        return this.userDeDir;
    }

    public File getEncodedLibFile(File file, String str) {
        return new File(getLibDir(file), AbiHelper.toArchName(str));
    }

    public File getCacheDir2(String str) {
        return new File(getUserDirFor(str), "cache");
    }

    public File getUserDir() {
        if (this.userDir == null) {
            this.userDir = new File(getRootDir(), "data/user");
        }
        return this.userDir;
    }

    /**
     * getTmpDir ensures tmp exists, but the session_<id> directory itself is not created.
     */
    public File getSessionDir(int sessionId) {
        return new File(getTmpDir(), "session_" + sessionId);
    }

    /**
     * The ABI folder depends only on AbiHelper.is64Bit: arm64 when it is true, otherwise arm.
     */
    public File getOdexFile(File file) {
        return new File(file, "oat" + File.separator + (AbiHelper.is64Bit() ? "arm64" : "arm") + File.separator + "base.odex");
    }

    public File getSplitApkFile(File file, String str) {
        return new File(file, buildApkName(str, true));
    }

    public File getLibDirFor(String str) {
        return new File(getUserDirFor(str), "lib");
    }

    public File getSelfAppFile(String name, int versionCode) {
        return new File(getSelfAppDir(), buildVersionedName(name, versionCode));
    }

    public File getSelfAppDir() {
        if (this.selfAppDir == null) {
            this.selfAppDir = new File(getRootDir(), "data/self_app");
        }
        return this.selfAppDir;
    }

    /**
     * Sits in the host app's cache directory, outside the virtual root.
     */
    public File getTempDir() {
        if (this.tempCacheDir == null) {
            this.tempCacheDir = new File(HostContext.getContext().getCacheDir(), "temp");
        }
        if (!this.tempCacheDir.exists()) {
            this.tempCacheDir.mkdirs();
        }
        return this.tempCacheDir;
    }

    /**
     * The config directory is created if missing, but the sync file itself is not.
     */
    public File getSyncFile() {
        if (this.configDir == null) {
            this.configDir = new File(getRootDir(), "data/config");
        }
        if (!this.configDir.exists()) {
            this.configDir.mkdirs();
        }
        return new File(this.configDir, "sync");
    }

    public File getPidSelfFile() {
        if (this.pidSelfFile == null) {
            // Placed directly in basePath, next to _root and not inside it.
            this.pidSelfFile = new File(this.basePath, "PID_SELF");
        }
        return this.pidSelfFile;
    }

    public File getVmbDir() {
        if (this.vmbDir == null) {
            // Always uses the host app's data directory, even when this instance was built with a
            // different basePath.
            this.vmbDir = new File(HostContext.getContext().getApplicationInfo().dataDir, "vmb");
        }
        if (!this.vmbDir.exists()) {
            this.vmbDir.mkdirs();
        }
        return this.vmbDir;
    }

    public File getJobConfFile() {
        if (this.configDir == null) {
            this.configDir = new File(getRootDir(), "data/config");
        }
        if (!this.configDir.exists()) {
            this.configDir.mkdirs();
        }
        // Same config directory as getSyncFile; only the file name differs.
        return new File(this.configDir, "job.conf");
    }

    public File getSystemDeDir() {
        if (this.systemDeDir == null) {
            this.systemDeDir = new File(getRootDir(), "data/system_de");
        }
        return this.systemDeDir;
    }

    /**
     * Older naming that ignores the version code, so all versions share one path.
     */
    @Deprecated
    public File getSelfAppFileHashed(String str) {
        return new File(getSelfAppDir(), str + "-" + hashNameMd5(str));
    }

    public File getSystemDir() {
        if (this.systemDir == null) {
            this.systemDir = new File(getRootDir(), "data/system");
        }
        return this.systemDir;
    }

    public File getSdcardFile(String str) {
        return new File(getAndroidDataDir(), str);
    }

    public File getInternalAppDir() {
        if (this.internalAppDir == null) {
            this.internalAppDir = new File(getRootDir(), "data/internal_app");
        }
        return this.internalAppDir;
    }

    @Deprecated
    public File getInternalAppFileHashed(String str) {
        return new File(getInternalAppDir(), str + "-" + hashNameMd5(str));
    }

    /**
     * Every getter that goes through getRootDir resolves under this base path.
     */
    VirtualPaths(String str) {
        this.basePath = str;
    }
}
