package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.calvitia.sdk.compat.Fragment;
import com.calvitia.sdk.context.Activity;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.HostEnvironment;
import com.calvitia.sdk.context.VirtualPaths;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.NewInstallConfig;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.ResultParcelException;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.provider.ProviderDatabase;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The APK install engine behind VirtualPackageManagerService: parses and checks an APK, copies it
 * into the space under its referrer's data storage, gives it an app id and records it in the
 * package store; uninstalling removes the record, the code and (unless kept) the data.
 */
final class PackageInstallManager {

    interface Callback {
        void onPackageUninstalled(String packageName, int uid);

        void onPackageInstalled(Application application, NewInstallConfig config, boolean isUpdate);

        void onPackageEvent(Bundle changedInfo);

        void onInstallFailed(Throwable throwable, NewInstallConfig config);
    }

    /** The session flag that allows a lower version code (the framework's INSTALL_ALLOW_DOWNGRADE). */
    private static final int INSTALL_ALLOW_DOWNGRADE = 128;

    private final Set<String> installing = Collections.synchronizedSet(new HashSet<>());
    private Callback callback;
    private final Dex2OatManager dex2Oat = new Dex2OatManager();
    private boolean dex2OatWorkerStarted;

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    boolean isInstalling(String packageName) {
        return installing.contains(packageName);
    }

    void prepareScan() {
        installing.clear();
    }

    void finishScan() {
        AppLogger.debug("package scan finished");
    }

    /** A lazy compile is queued for the worker, which starts with the first one and waits while packages install. */
    private synchronized void compileDex(String referrer, String packageName, File base, File oat, boolean lazy) {
        if (!lazy) {
            dex2Oat.installPackageDex2oat(referrer, packageName, base, oat);
            return;
        }
        dex2Oat.enqueueDex2oat(referrer, packageName, base, oat);
        if (!dex2OatWorkerStarted) {
            dex2OatWorkerStarted = true;
            dex2Oat.startWorker(installing::size);
        }
    }

    /**
     * A stored record whose package blob was written under another SDK comes back without a parsed
     * package: it is parsed again from its APK in the space.
     */
    Application restoreApplication(Application application) {
        if (application == null || application.parsedPackage != null) {
            return application;
        }
        PackageSettingEx setting = application.getSetting();
        EnvironmentInfo env = setting != null ? setting.getValidEnvironment() : null;
        if (env == null) {
            return application;
        }
        try {
            File apk = new File(env.dataAppDir, "base.apk");
            PackageParser.Package pkg = Fragment.parsePackage(Fragment.newPackageParser(apk), apk, 0);
            pkg.mExtras = setting;
            applyPaths(pkg, apk, env);
            application.parsedPackage = pkg;
            ProviderDatabase.getInstance().savePackage(application);
        } catch (Exception e) {
            AppLogger.warn("restore package [" + application.packageName + "]", e);
        }
        return application;
    }

    /**
     * path is an APK file, or the name of a package installed on the host, whose APK is then used.
     */
    ResultParcel install(String path, NewInstallConfig config, String installer) {
        if (config == null) {
            config = new NewInstallConfig.Builder().build();
        }
        String packageName = null;
        try {
            File apk = sourceApk(path);
            PackageParser parser = Fragment.newPackageParser(apk);
            PackageParser.Package pkg = Fragment.parsePackage(parser, apk, 0);
            Fragment.collectPackageCertificates(parser, pkg, 0);
            if (!installing.add(pkg.packageName)) {
                throw new ResultParcelException(ResultParcel.CODE_ERROR_10006, "package [" + pkg.packageName + "] is being installed");
            }
            // claimed: only this install clears the mark
            packageName = pkg.packageName;
            Application old = ProviderDatabase.getInstance().findPackage(packageName);
            PackageSettingEx oldSetting = old != null ? old.getSetting() : null;
            boolean allowDowngrade = config.isAllowDowngrade() || (config.getSessionFlags() & INSTALL_ALLOW_DOWNGRADE) != 0;
            if (oldSetting != null && pkg.mVersionCode < oldSetting.versionCode && !allowDowngrade) {
                throw new ResultParcelException(ResultParcel.CODE_ERROR_10007, "version downgrade " + oldSetting.versionCode + " -> " + pkg.mVersionCode);
            }
            // An update keeps the installed app's id and data, so it must come from the same signer.
            Application installedApp = restoreApplication(old);
            if (installedApp != null && installedApp.parsedPackage != null
                    && VirtualPackageManagerService.compareSignatures(VirtualPackageManagerService.signaturesOf(installedApp.parsedPackage), VirtualPackageManagerService.signaturesOf(pkg)) != PackageManager.SIGNATURE_MATCH) {
                throw new ResultParcelException(ResultParcel.CODE_ERROR_10009, "signatures of [" + packageName + "] don't match the installed package");
            }
            String referrer = TextUtils.isEmpty(config.getReferrer()) ? HostContext.getPackageName() : config.getReferrer();
            VirtualPaths paths = TextUtils.isEmpty(config.getReferrer()) ? HostEnvironment.getDirectories() : Activity.getPackageDataStorage(referrer);
            File codeDir = paths.getInternalAppFile(packageName, pkg.mVersionCode);
            File base = paths.getBaseApk(codeDir);
            if (!codeDir.isDirectory() && !codeDir.mkdirs()) {
                throw new ResultParcelException(ResultParcel.CODE_ERROR_10008, "can't create " + codeDir);
            }
            if (!(config.isEnableMoveFileMode() && apk.renameTo(base))) {
                FileUtils.copyFile(apk, base);
            }
            if (!config.isDisableDex2Oat()) {
                compileDex(referrer, packageName, base, paths.getOdexFile(codeDir), config.isLazyDex2Oat());
            }

            EnvironmentInfo env = new EnvironmentInfo();
            env.dataAppDir = codeDir.getAbsolutePath();
            env.dataDir = paths.getUserDirFor(packageName).getAbsolutePath();
            env.externalDataDir = paths.getSdcardFile(packageName).getAbsolutePath();
            env.externalObbDir = paths.getObbFile(packageName).getAbsolutePath();
            PackageSettingEx setting = new PackageSettingEx();
            setting.name = packageName;
            setting.appId = appIdFor(pkg, oldSetting);
            setting.versionCode = pkg.mVersionCode;
            setting.installerPackage = installer != null ? installer : config.getReferrer();
            setting.lastUpdateTime = System.currentTimeMillis();
            setting.firstInstallTime = oldSetting != null ? oldSetting.firstInstallTime : setting.lastUpdateTime;
            setting.timeStamp = base.lastModified();
            setting.primaryCpuAbiString = HostContext.getApplicationContext().getApplicationInfo().primaryCpuAbi;
            setting.setEnvironment(env);
            pkg.mExtras = setting;
            applyPaths(pkg, base, env);
            new File(env.dataDir).mkdirs();

            Application application = new Application(pkg, setting.appId, referrer);
            ProviderDatabase.getInstance().savePackage(application);
            EnvironmentInfo oldEnv = oldSetting != null ? oldSetting.getValidEnvironment() : null;
            if (oldEnv != null && !oldEnv.dataAppDir.equals(env.dataAppDir)) {
                FileUtils.deleteFile(new File(oldEnv.dataAppDir));
            }
            if (callback != null) {
                callback.onPackageInstalled(application, config, old != null);
            }
            Bundle data = new Bundle();
            data.putString("package_name", packageName);
            return ResultParcel.success(data);
        } catch (Throwable t) {
            AppLogger.warn("install [" + path + "] failed", t);
            if (callback != null) {
                callback.onInstallFailed(t, config);
            }
            return ResultParcel.fromThrowable(t);
        } finally {
            if (packageName != null) {
                installing.remove(packageName);
            }
        }
    }

    ResultParcel uninstall(String packageName, UnInstallConfig config) {
        Application application = ProviderDatabase.getInstance().findPackage(packageName);
        if (application == null) {
            return ResultParcel.create(ResultParcel.CODE_PACKAGE_NOT_FOUND, "package [" + packageName + "] is not installed", null);
        }
        if (!ProviderDatabase.getInstance().deletePackage(packageName)) {
            return ResultParcel.create(ResultParcel.CODE_SQL_FAILED, "can't delete package [" + packageName + "]", null);
        }
        PackageSettingEx setting = application.getSetting();
        EnvironmentInfo env = setting != null ? setting.getValidEnvironment() : null;
        if (env != null) {
            FileUtils.deleteFile(new File(env.dataAppDir));
            if (config == null || !config.isKeepUserData()) {
                FileUtils.deleteFile(new File(env.dataDir));
                FileUtils.deleteFile(new File(env.externalDataDir));
                FileUtils.deleteFile(new File(env.externalObbDir));
            }
        }
        ProviderDatabase.getInstance().deletePackagePermissions(packageName);
        ActionBar.forUser(FragmentManager.getUserId()).removeForPackage(packageName);
        try {
            if (callback != null) {
                callback.onPackageUninstalled(packageName, setting != null ? setting.appId : application.userId);
            }
        } catch (Throwable t) {
            AppLogger.warn("uninstall [" + packageName + "]", t);
            return ResultParcel.fromThrowable(t);
        }
        return ResultParcel.success();
    }

    private static File sourceApk(String path) throws ResultParcelException {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile()) {
                return file;
            }
            ApplicationInfo hostInfo = path.indexOf(File.separatorChar) < 0 ? HostPackageManager.getInstance().getApplicationInfoOrNull(path, 0) : null;
            if (hostInfo != null && hostInfo.sourceDir != null && new File(hostInfo.sourceDir).isFile()) {
                return new File(hostInfo.sourceDir);
            }
        }
        throw new ResultParcelException(ResultParcel.CODE_FILE_NOT_FOUND, "no APK at [" + path + "]");
    }

    /**
     * An update keeps its app id; a shared user id shares the id of its first package; else the id
     * below the lowest one given, counting down from the last application uid.
     */
    private static int appIdFor(PackageParser.Package pkg, PackageSettingEx oldSetting) {
        if (oldSetting != null) {
            return oldSetting.appId;
        }
        ProviderDatabase db = ProviderDatabase.getInstance();
        if (pkg.mSharedUserId != null) {
            Integer shared = db.queryShareUid(pkg.mSharedUserId);
            if (shared != null) {
                return shared;
            }
        }
        Integer min = db.queryMinUid();
        return min == null ? Process.LAST_APPLICATION_UID : min - 1;
    }

    private static void applyPaths(PackageParser.Package pkg, File base, EnvironmentInfo env) {
        ApplicationInfo ai = pkg.applicationInfo;
        pkg.codePath = env.dataAppDir;
        pkg.baseCodePath = base.getAbsolutePath();
        ai.sourceDir = ai.publicSourceDir = base.getAbsolutePath();
        ai.dataDir = env.dataDir;
        ai.nativeLibraryDir = new File(env.dataAppDir, "lib").getAbsolutePath();
        ai.uid = ((PackageSettingEx) pkg.mExtras).appId;
    }
}
