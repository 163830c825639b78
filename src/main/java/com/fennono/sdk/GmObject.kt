/*
 * Gives the host app one static entry point to a CalviTia engine: initSdk stores the credentials,
 * runs a licence check through FennoNoCheck and starts the engine with CalviTia.o only when the
 * returned control data has auth "1". The check result is kept in controlData, which the
 * is…Authorized queries and the install gate read. A failed check is retried on a 10-second timer
 * with initRetryCount as its budget, and a network callback restarts the check once that budget is
 * spent. Nearly every other method forwards one call to CalviTia.n(), copying between FennoNo
 * types and CalviTia types where the two differ. Event listeners are wrapped and kept in
 * listenerMap, keyed by the caller's listener hash code, so they can be unregistered later.
 */
package com.fennono.sdk

import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import com.fennono.sdk.model.FennoNo32BitExtConfig
import com.fennono.sdk.model.FennoNoControl
import com.fennono.sdk.utils.FennoNoLifecycleUtils
import com.fennono.sdk.utils.FennoNoSignSpUtils
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.context.HostContext
import com.calvitia.sdk.event.OnReceivedEventListener
import com.calvitia.sdk.model.InstallConfig
import com.calvitia.sdk.model.ResultParcel
import com.calvitia.sdk.model.UnInstallConfig
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * As a Kotlin object, every field is process-wide and shared by all callers. initSdk must run
 * first, because the network callback and the retries read the lateinit fields it sets.
 */
object GmObject {
    /**
     * Holds the latest result passed to onCheckResult. It stays null until the first result
     * arrives, and while it is null every is…Authorized query answers false and every install
     * through installPackageWithConfig is refused.
     */
    private var controlData: FennoNoControl? = null
    /**
     * Retry budget for failed checks. Starting at 4, each failing result lowers it by one and
     * schedules a retry. After the fifth failing check the count is 0, so failure code 3 is
     * reported instead.
     */
    private var initRetryCount = 4
    private lateinit var initCallBack: IFennoNoInitCallBack
    private lateinit var application: Application
    /**
     * Kept with accessSecret so that onAvailable can rerun the check with the same credentials.
     * Both stay empty until initSdk sets them.
     */
    private var accessKey: String = ""
    private var accessSecret: String = ""
    /**
     * Set only by registerPrimaryListener and cleared by unregisterCurrentListener. While it is
     * non-null, further registerPrimaryListener calls are ignored.
     */
    var eventListener: OnFennoNoReceivedEventListener? = null
    /**
     * A non-null value also marks that the network callback is already registered.
     */
    private var connectivityManager: ConnectivityManager? = null

    /**
     * Result code for a refused install. toInt turns it into the Int 2001 when the result parcel
     * is built.
     */
    private const val FENNONO_APK_AUTH_DISABLED = "2001"
    private const val FENNONO_APK_AUTH_DISABLED_MSG = "鉴权不通过，请联系客服！"

    /**
     * A ConcurrentHashMap lets register and unregister calls come from different threads without
     * extra locking. Its values are the wrappers that CalviTia holds, not the caller's listeners.
     */
    private val listenerMap: ConcurrentMap<Int, OnReceivedEventListener?> = ConcurrentHashMap()

    /**
     * These six keys default to CalviTia fields and can be replaced by callers, but no method in
     * this object reads them. The dataDirKey parameter of getDataAppDir shadows the property of
     * the same name.
     */
    @JvmStatic
    var directoryKeySource: String = CalviTia.a

    @JvmStatic
    var dataDirKey: String = CalviTia.b

    @JvmStatic
    var externalDataDirKey: String = CalviTia.c

    @JvmStatic
    var externalObbDirKey: String = CalviTia.d

    @JvmStatic
    var sdcardExternalDataDirKey: String = CalviTia.e

    @JvmStatic
    var sdcardExternalObbDirKey: String = CalviTia.f

    @JvmStatic
    var config32BitExt: FennoNo32BitExtConfig? = null

    /**
     * Order matters here. The fields are set before the check starts so that retries and the
     * network callback can read them, and the lifecycle registration and HostContext setup happen
     * before the first check.
     */
    @JvmStatic
    fun initSdk(
        application: Application, accessKey: String, accessSecret: String,
        initCallBack: IFennoNoInitCallBack
    ) {
        this.application = application
        this.accessKey = accessKey
        this.accessSecret = accessSecret
        this.initCallBack = initCallBack
        FennoNoLifecycleUtils.register(application)
        // The SDK's stores read their preferences through HostContext; the engine's start
        // (CalviTia.o) sets the rest of it only once the licence passes.
        HostContext.setApplication(application)
        FennoNoSignSpUtils.saveCredentials(accessKey, accessSecret)
        // Returns at once; the outcome reaches initCallBack later, through onCheckResult.
        checkAndInit(application, accessKey, accessSecret, initCallBack)
        // Registered after the first check has started, so onAvailable can fire while that check
        // is still pending. Its condition acts only when no result is stored and the budget is
        // spent.
        registerNetworkCallback()
    }

    private fun checkAndInit(
        application: Application,
        accessKey: String,
        accessSecret: String,
        initCallBack: IFennoNoInitCallBack,
    ) {
        // flag becomes isOpenMore and controlData is the returned control data. Both go unchanged
        // to onCheckResult.
        FennoNoCheck.requestOpenMore(application, accessKey, accessSecret) { flag, controlData ->
            onCheckResult(initCallBack, application, accessKey, accessSecret, flag, controlData)
        }
    }

    private fun registerNetworkCallback() {
        // Returns early when initSdk is called a second time, so only one callback is ever
        // registered.
        if (connectivityManager != null) return
        val cm = application
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback is never unregistered in this object. It stays active for the life of the
        // process and can restart the check each time a network becomes available.
        cm.registerNetworkCallback(NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Retry the check once the network is back if every earlier attempt failed
                    if (controlData == null && initRetryCount <= 0) {
                        // Gives the restarted check two timed retries. With 2, the check can fail
                        // and retry twice, and the third failure reports code 3.
                        initRetryCount = 2
                        checkAndInit(application, accessKey, accessSecret, initCallBack)
                    }
                }

                // Nothing happens on loss; a retry that is already posted still fires on its
                // timer.
                override fun onLost(network: Network) {
                }
            }
        )
        connectivityManager = cm
    }

    private fun onCheckResult(
        initCallBack: IFennoNoInitCallBack, application: Application,
        accessKey: String, accessSecret: String, isOpenMore: Boolean,
        controlData: FennoNoControl?,
    ) {
        // Stored before the branches, so any result replaces the previous one. Once it is
        // non-null, onAvailable no longer restarts the check.
        GmObject.controlData = controlData
        // There are three outcomes: the check itself failed (isOpenMore false), the server
        // answered with a code other than 200, or it answered 200 and auth decides between success
        // (0) and refusal (1).
        if (!isOpenMore) {
            if (initRetryCount <= 0) {
                // Code 3 means the retry budget is spent; the network callback may still restart
                // the check later.
                initCallBack.initResult(false, 3, "")
                return
            }
            // Decremented before posting, so the count equals the retries still allowed.
            initRetryCount -= 1
            // The retry is posted on the main looper of the application, so the next check starts
            // on the main thread.
            Handler(application.mainLooper)
                .postDelayed({
                    // Runs after 10000 ms. retryInit and retryInitDelayed both simply call
                    // checkAndInit again.
                    retryInit(application, accessKey, accessSecret, initCallBack)
                }, 10000)
        } else if (controlData?.code != 200) {
            // This branch lowers the same counter, so its retries also use up the budget that the
            // first branch and onAvailable check.
            initRetryCount -= 1
            Handler(application.mainLooper)
                .postDelayed({
                    retryInitDelayed(application, accessKey, accessSecret, initCallBack)
                }, 10000)
        } else if (controlData.data.auth == "1") {
            // CalviTia.o(application) runs only after auth is "1", and before success is reported.
            // The callback's code 0 means the engine was started.
            GmObject.controlData = controlData
            CalviTia.o(application)
            initCallBack.initResult(true, 0, "")
        } else {
            // Code 1 means the server answered 200 but auth is anything other than "1". No retry
            // is scheduled and the engine is not started.
            initCallBack.initResult(false, 1, "")
        }
    }

    private fun retryInitDelayed(
        application: Application,
        accessKey: String,
        accessSecret: String,
        initCallBack: IFennoNoInitCallBack
    ) {
        checkAndInit(application, accessKey, accessSecret, initCallBack)
    }

    private fun retryInit(
        application: Application,
        accessKey: String,
        accessSecret: String,
        initCallBack: IFennoNoInitCallBack
    ) {
        checkAndInit(application, accessKey, accessSecret, initCallBack)
    }

    /**
     * Each of these four queries is true only for the exact string "1". Null data, a missing field
     * or "0" all give false.
     */
    @JvmStatic
    fun isAuthorized(): Boolean = controlData?.data?.auth == "1"

    @JvmStatic
    fun isPointAuthorized(): Boolean = controlData?.data?.point_auth == "1"

    @JvmStatic
    fun isScreenRecordingAuthorized(): Boolean =
        controlData?.data?.screen_recording_auth == "1"

    @JvmStatic
    fun isPictureAuthorized(): Boolean = controlData?.data?.picture_auth == "1"

    // --- CalviTia pass-through methods ---

    @JvmStatic
    fun broadcastIntent(intent: Intent?) {
        // From here on, most methods hand their arguments to CalviTia.n() unchanged and return its
        // result as is. None of them checks controlData; only installPackageWithConfig does.
        CalviTia.n().sendBroadcast(intent)
    }

    @JvmStatic
    fun applyPackageBuilder(packageBuilder: FennoNoPackageBuilder) {
        // The builder starts from the current package configuration via toBuilder. Only five
        // fields are overwritten, so every other setting keeps its present value.
        CalviTia.n().setPackageConfiguration(
            CalviTia.n().packageConfiguration.toBuilder()
                .setEnableTraceAnr(packageBuilder.isEnableTraceAnr)
                .setEnableTraceNativeCrash(packageBuilder.isEnableTraceNativeCrash)
                .setApplicationLifecycleDelegate(packageBuilder.getApplicationLifecycleDelegateClassName())
                .setActivityCallbackDelegate(packageBuilder.getActivityCallbackDelegateClassName())
                .setIntentInterceptor(packageBuilder.intentInterceptorClassName)
                .build())
    }

    @JvmStatic
    fun applyPackageBuilderRetain(packageBuilder: FennoNoPackageBuilder, retain: Boolean) {
        // Sets the same five fields as applyPackageBuilder, but passes the result to
        // applyPackageConfiguration together with retain, instead of to setPackageConfiguration.
        CalviTia.n().applyPackageConfiguration(
            CalviTia.n().packageConfiguration.toBuilder()
                .setEnableTraceAnr(packageBuilder.isEnableTraceAnr)
                .setEnableTraceNativeCrash(packageBuilder.isEnableTraceNativeCrash)
                .setApplicationLifecycleDelegate(packageBuilder.getApplicationLifecycleDelegateClassName())
                .setActivityCallbackDelegate(packageBuilder.getActivityCallbackDelegateClassName())
                .setIntentInterceptor(packageBuilder.intentInterceptorClassName)
                .build(), retain)
    }

    @JvmStatic
    fun isPackageSupported(packageName: String?): Boolean =
        CalviTia.n().isPackageEnabled(packageName)

    @JvmStatic
    fun getDataAppDir(packageName: String?, dataDirKey: String?): File =
        CalviTia.n().getDataFile(packageName, dataDirKey)

    @JvmStatic
    fun getRunningAppProcesses(): List<ActivityManager.RunningAppProcessInfo> =
        CalviTia.n().runningAppProcesses

    /**
     * Property twin of getRunningAppProcesses; both read CalviTia on every access, with no
     * caching.
     */
    @JvmStatic
    val runningAppProcessList: List<ActivityManager.RunningAppProcessInfo>
        get() = CalviTia.n().runningAppProcesses

    @JvmStatic
    fun getRunningPackageNames(): List<String> =
        CalviTia.n().runningPackageNames

    @JvmStatic
    val runningPackageNameList: List<String>
        get() = CalviTia.n().runningPackageNames

    @JvmStatic
    fun getLaunchIcon(packageName: String): Drawable =
        CalviTia.n().getApplicationIcon(packageName)

    @JvmStatic
    fun getLaunchActivityInfo(packageName: String): ActivityInfo =
        CalviTia.n().getLaunchActivityInfoForPackage(packageName)

    @JvmStatic
    fun setValue(packageName: String, status: Int) {
        CalviTia.n().setApplicationEnabled(packageName, status)
    }

    @JvmStatic
    fun setData(packageName: String, status: String, callback: Int) {
        CalviTia.n().grantPackagePermission(packageName, status, callback)
    }

    @JvmStatic
    fun setPermissionGrantResults(permissions: Array<String>, grantResults: IntArray) {
        CalviTia.n().requestPermissions(permissions, grantResults)
    }

    @JvmStatic
    fun isPackageVisible(status: String): Boolean =
        CalviTia.n().isServiceExisting(status)

    @JvmStatic
    fun handlePackage(packageName: String?) {
        CalviTia.n().forceStopPackage(packageName)
    }

    @JvmStatic
    fun processPackage(packageName: String?) {
        CalviTia.n().clearPackageData(packageName)
    }

    @JvmStatic
    fun dispatchPackage(packageName: String?) {
        CalviTia.n().clearApplicationCache(packageName)
    }

    @JvmStatic
    fun applyConfigContext(configContext: FennoNoConfigContextBuilder) {
        // The current context is the base, so any setting not named below keeps its value.
        val base = CalviTia.n().configurationContext
        // setUseInternalSdcard is fixed to true whatever configContext holds, while the package
        // name list still comes from configContext. Each call adds one file rule and one directory
        // rule built from configContext's paths and flags.
        CalviTia.n().setConfigurationContext(
            base.toBuilder()
                .setPackageBlacklist(configContext.packageBlacklist)
                .setPackageWhitelist(configContext.packageWhitelist)
                .setTimelessAccountTypes(configContext.timelessAccountTypes)
                .setUseInternalSdcard(true)
                .setUseInternalSdcardPackageNames(configContext.useInternalSdcardPackageNames)
                .addFileRule(configContext.fileOriginPath, configContext.fileRedirectPath, configContext.fileFlag)
                .addDirectoryRule(configContext.directoryOriginPath, configContext.directoryRedirectPath, configContext.directoryFlag)
                .setKeepPackageSessionCache(configContext.keepPackageSessionCache)
                .setForceOrientation(configContext.forceOrientation)
                .setForceOrientationEnabled(configContext.forceOrientationEnabled)
                .setForcePictureInPicture(configContext.forcePictureInPicture)
                .build()
        )
    }

    @JvmStatic
    fun applyConfigContextRetain(configContext: FennoNoConfigContextBuilder, enabled: Boolean) {
        val base = CalviTia.n().configurationContext
        // Same mapping as applyConfigContext, but passed to updateConfiguration together with
        // enabled.
        CalviTia.n().updateConfiguration(
            base.toBuilder()
                .setPackageBlacklist(configContext.packageBlacklist)
                .setPackageWhitelist(configContext.packageWhitelist)
                .setTimelessAccountTypes(configContext.timelessAccountTypes)
                .setUseInternalSdcard(true)
                .setUseInternalSdcardPackageNames(configContext.useInternalSdcardPackageNames)
                .addFileRule(configContext.fileOriginPath, configContext.fileRedirectPath, configContext.fileFlag)
                .addDirectoryRule(configContext.directoryOriginPath, configContext.directoryRedirectPath, configContext.directoryFlag)
                .setKeepPackageSessionCache(configContext.keepPackageSessionCache)
                .setForceOrientation(configContext.forceOrientation)
                .setForceOrientationEnabled(configContext.forceOrientationEnabled)
                .setForcePictureInPicture(configContext.forcePictureInPicture)
                .build(), enabled
        )
    }

    @JvmStatic
    fun getConfigContext(): FennoNoConfigContext {
        // Copies fourteen fields into a new FennoNoConfigContext, so later changes to the returned
        // object do not reach CalviTia. Orientation is read from effectiveForceOrientation, not
        // from the forceOrientation that applyConfigContext writes.
        val calvitiaConfig = CalviTia.n().configurationContext
        val config = FennoNoConfigContext()
        config.setFennoNoForceOrientation(calvitiaConfig.effectiveForceOrientation)
        config.setFennoNoForceOrientationEnabled(calvitiaConfig.isForceOrientationEnabled)
        config.setFennoNoForcePictureInPicture(calvitiaConfig.isForcePictureInPicture)
        config.setFennoNoPackageWhitelist(calvitiaConfig.packageWhitelist)
        config.setFennoNoPackageBlacklist(calvitiaConfig.packageBlacklist)
        config.setFennoNoDisableHostProviderAuthorities(calvitiaConfig.disableHostProviderAuthorities)
        config.setFennoNoIoRedirectRules(calvitiaConfig.ioRedirectRules)
        config.setFennoNoIsolatedHost(calvitiaConfig.isIsolatedHost)
        config.setFennoNoKeepPackageSessionCache(calvitiaConfig.isKeepPackageSessionCache)
        config.setFennoNoMaxPreheatProcessCount(calvitiaConfig.maxPreheatProcessCount)
        config.setFennoNoSubscribeEventTypes(calvitiaConfig.subscribeEventTypes)
        config.setFennoNoTimelessAccountTypes(calvitiaConfig.timelessAccountTypes)
        config.setFennoNoUseInternalSdcard(calvitiaConfig.isUseInternalSdcard)
        config.setFennoNoUseInternalSdcardPackageNames(calvitiaConfig.useInternalSdcardPackageNames)
        return config
    }

    @JvmStatic
    fun dispatchIntent(intent: Intent) {
        CalviTia.n().sendIntent(intent)
    }

    @JvmStatic
    fun getRunningProcessNames(): List<String> =
        CalviTia.n().runningProcessNames

    @JvmStatic
    val runningProcessNameList: List<String>
        get() = CalviTia.n().runningProcessNames

    @JvmStatic
    fun getInstalledPackageNames(): List<String> =
        CalviTia.n().installedPackageNames

    @JvmStatic
    fun listInstalledPackages(): List<PackageInfo> =
        CalviTia.n().getInstalledPackages(0)

    /**
     * Passes 0 as flags, as listInstalledPackages does.
     */
    @JvmStatic
    fun getApplicationInfo(packageName: String?): ApplicationInfo =
        CalviTia.n().getApplicationInfo(packageName, 0)

    @JvmStatic
    fun getPackageEnvironmentInfo(packageName: String?): FennoNoEnvironmentInfo {
        // Builds a new FennoNoEnvironmentInfo holding only the eight directory paths copied from
        // CalviTia's result.
        val calvitiaEnv = CalviTia.n().getPackageEnvironmentInfo(packageName)
        val env = FennoNoEnvironmentInfo()
        env.setDataAppDir(calvitiaEnv.dataAppDir)
        env.setDataDir(calvitiaEnv.dataDir)
        env.setExternalDataDir(calvitiaEnv.externalDataDir)
        env.setExternalMediaDir(calvitiaEnv.externalMediaDir)
        env.setExternalObbDir(calvitiaEnv.externalObbDir)
        env.setSdcardExternalObbDir(calvitiaEnv.sdcardExternalObbDir)
        env.setSdcardExternalDataDir(calvitiaEnv.sdcardExternalDataDir)
        env.setSdcardExternalMediaDir(calvitiaEnv.sdcardExternalMediaDir)
        return env
    }

    @JvmStatic
    fun getPackageConfiguration(): FennoNoPackageConfiguration {
        // Copies twelve fields, more than applyPackageBuilder can set. This is the only method
        // here that reads the shortcut, event, provider, notification, trace and
        // device-environment settings.
        val config = CalviTia.n().packageConfiguration
        val gmConfig = FennoNoPackageConfiguration()
        gmConfig.setFennoNoActivityCallbackDelegateClassName(config.activityCallbackDelegateClassName)
        gmConfig.setFennoNoApplicationLifecycleDelegateClassName(config.applicationLifecycleDelegateClassName)
        gmConfig.setFennoNoAllowCreateDynamicShortcut(config.isAllowCreateDynamicShortcut)
        gmConfig.setFennoNoAllowCreateShortcut(config.isAllowCreateShortcut)
        gmConfig.setFennoNoEnableTraceAnr(config.isEnableTraceAnr)
        gmConfig.setFennoNoEnableTraceNativeCrash(config.isEnableTraceNativeCrash)
        gmConfig.setFennoNoEventInterceptorClassName(config.eventInterceptorClassName)
        gmConfig.setFennoNoDeviceEnvOverriderClassName(config.deviceEnvOverriderClassName)
        gmConfig.setFennoNoProviderInterceptorClassNames(config.providerInterceptorClassNames)
        gmConfig.setFennoNoNotificationInterceptorClassName(config.notificationInterceptorClassName)
        gmConfig.setFennoNoIntentInterceptorClassName(config.intentInterceptorClassName)
        gmConfig.setFennoNoTraceInterfaceClassName(config.traceInterfaceClassName)
        return gmConfig
    }

    /**
     * Makes the same call as getLaunchActivityInfo.
     */
    @JvmStatic
    fun getLaunchActivityInfo2(packageName: String): ActivityInfo =
        CalviTia.n().getLaunchActivityInfoForPackage(packageName)

    @JvmStatic
    fun getPackageInfo(packageName: String?, flags: Int): PackageInfo =
        CalviTia.n().getPackageInfo(packageName, flags)

    @JvmStatic
    fun checkPermission(packageName: String, permission: String): Int =
        CalviTia.n().checkPermission(packageName, permission)

    @JvmStatic
    fun isActivityRunning(activityName: String): Boolean =
        CalviTia.n().isActivityRunning(activityName)

    @JvmStatic
    fun applyPermissionResults(packageName: String, permissions: Array<String>, results: IntArray) {
        CalviTia.n().setPermissionResults(packageName, permissions, results)
    }

    @JvmStatic
    fun isAppActive(packageName: String, calvitiaPrefix: Boolean): Boolean =
        CalviTia.n().isApplicationRunning(packageName, calvitiaPrefix)

    @JvmStatic
    fun killPackageProcess(packageName: String) {
        CalviTia.n().killProcess(packageName)
    }

    @JvmStatic
    fun checkPermissionStates(packageName: String, permissions: Array<String>): IntArray =
        CalviTia.n().checkPermissions(packageName, permissions)

    @JvmStatic
    fun getDangerousPermissions(packageName: String): Array<String> =
        CalviTia.n().getDangerousPermissions(packageName)

    @JvmStatic
    fun buildPermissionRequestIntent(permissions: Array<String>, results: IntArray): Intent =
        CalviTia.n().buildPermissionIntent(permissions, results)

    @JvmStatic
    fun getProcessInfo(pid: Int): ActivityManager.RunningAppProcessInfo =
        CalviTia.n().getRunningAppProcessInfo(pid)

    /**
     * Same as getPackageInfo with flags 0.
     */
    @JvmStatic
    fun getPackageInfo2(packageName: String?): PackageInfo =
        CalviTia.n().getPackageInfo(packageName, 0)

    /**
     * Unlike installPackage, this returns CalviTia's ResultParcel directly and passes through no
     * auth gate.
     */
    @JvmStatic
    fun uninstallPackage(packageName: String, config: UnInstallConfig?): ResultParcel =
        CalviTia.n().uninstallPackage(packageName, config)

    @JvmStatic
    fun isInstallationInProgress(packageName: String?): Boolean =
        CalviTia.n().isPackageInstallationInProgress(packageName)

    @JvmStatic
    fun registerBroadcastReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?) {
        CalviTia.n().registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterBroadcastReceiver(receiver: BroadcastReceiver) {
        CalviTia.n().unregisterReceiver(receiver)
    }

    @JvmStatic
    fun routeIntent(intent: Intent?, fromServer: Boolean) {
        CalviTia.n().forwardIntent(intent, fromServer)
    }

    @JvmStatic
    fun handleIntent(intent: Intent?) {
        CalviTia.n().startService(intent)
    }

    @JvmStatic
    fun registerBinder(receiver: IBroadcastReceiver.Stub?) {
        CalviTia.n().registerBroadcastReceiver(receiver)
    }

    fun registerBinderForPackages(receiver: IBroadcastReceiver.Stub?, vararg blacklist: String) {
        CalviTia.n().registerBroadcastReceiverForPackages(receiver, *blacklist)
    }

    @JvmStatic
    fun configure32BitExt(config: FennoNo32BitExtConfig) {
        // The config is only stored here. It is not passed to CalviTia in this object.
        config32BitExt = config
    }

    @JvmStatic
    fun initCalviTia(context: Context, enableLog: Boolean) {
        // Forwards the context and log flag to CalviTia.m. initSdk never calls this method.
        CalviTia.m(context, enableLog)
    }

    @JvmStatic
    fun installPackage(apkPath: String): FennoNoResultParcel {
        // Passing a null config leads performInstall to hand CalviTia a null InstallConfig.
        return installPackageWithConfig(apkPath, null)
    }

    @JvmStatic
    fun installPackageWithConfig(apkPath: String, installConfig: FennoNoInstallConfig?): FennoNoResultParcel {
        // Both values come from the stored check result. Before any result arrives, or when data
        // is null, both are null and the install is refused.
        val appAuth = controlData?.data?.app_auth
        val apkAuth = controlData?.data?.apk_auth

        // Example: with app_auth "1" and apk_auth "0", "/data/app/x/base.apk" installs but
        // "/sdcard/x.apk" is refused with 2001. With apk_auth "1", any path passes.
        if (appAuth == "1" && apkPath.startsWith("/data/app/")) {
            // App-specific auth: allow system-managed app paths
        } else if (apkAuth == "1") {
            // APK auth: allow
        } else {
            // A refused install never reaches CalviTia. The data slot is null and the message is
            // the fixed constant.
            return FennoNoResultParcel(FENNONO_APK_AUTH_DISABLED.toInt(), FENNONO_APK_AUTH_DISABLED_MSG, null)
        }

        return performInstall(installConfig, apkPath)
    }

    private fun performInstall(installConfig: FennoNoInstallConfig?, apkPath: String): FennoNoResultParcel {
        var config: InstallConfig? = null
        // A null installConfig passes a null InstallConfig to CalviTia, which leaves the install
        // options to CalviTia.
        if (installConfig != null) {
            config = InstallConfig.Builder()
                .setIgnorePackageList(installConfig.isIgnorePackageList)
                .setDisableDex2Oat(installConfig.isDisableDex2Oat)
                .setEnableMoveFileMode(installConfig.isEnableMoveFileMode)
                .setReferrer(installConfig.getReferrer())
                .build()
        }
        // CalviTia's code, message and data are copied one to one into a FennoNoResultParcel.
        val resultParcel = CalviTia.n().installPackage(apkPath, config)
        return FennoNoResultParcel(resultParcel.code, resultParcel.message, resultParcel.data)
    }

    @JvmStatic
    fun registerEventListener(listener: OnFennoNoReceivedEventListener) {
        // The caller's listener is wrapped, and the wrapper is what CalviTia holds. The map keeps the
        // wrapper so that unregisterEventListener can find it again.
        val onReceivedEventListener = OnReceivedEventListener { i, bundle -> notifyListener(listener, i, bundle) }
        // The key is listener.hashCode(). A second registration with the same hash code replaces
        // the stored wrapper, but the earlier wrapper stays registered with CalviTia.
        listenerMap[listener.hashCode()] = onReceivedEventListener
        CalviTia.n().registerReceivedEventListener(onReceivedEventListener)
    }

    @JvmStatic
    fun unregisterEventListener(listener: OnFennoNoReceivedEventListener) {
        // Only a listener registered through this object has an entry in the map. For any other
        // listener this does nothing. The map entry is removed when the wrapper is unregistered.
        listenerMap.remove(listener.hashCode())?.let {
            CalviTia.n().unregisterReceivedEventListener(it)
        }
    }

    @JvmStatic
    fun registerPrimaryListener(listener: OnFennoNoReceivedEventListener) {
        // Only the first primary listener is accepted. Later calls are ignored until
        // unregisterCurrentListener clears eventListener.
        if (eventListener == null) {
            eventListener = listener
            // Unlike the wrapper in registerEventListener, this one filters events through
            // dispatchFilteredEvent.
            val anonymousClass = OnReceivedEventListener { i, bundle -> dispatchFilteredEvent(listener, i, bundle) }
            // Uses the same map and key as registerEventListener, so
            // unregisterEventListener(listener) also removes this wrapper. That call leaves
            // eventListener set, however.
            listenerMap[listener.hashCode()] = anonymousClass
            CalviTia.n().registerReceivedEventListener(anonymousClass)
        }
    }

    @JvmStatic
    fun unregisterCurrentListener() {
        // eventListener is cleared here, so registerPrimaryListener accepts a new listener
        // after this call.
        eventListener?.let { unregisterEventListener(it) }
        eventListener = null
    }

    private fun notifyListener(listener: OnFennoNoReceivedEventListener, eventType: Int, bundle: Bundle?) {
        // Passes every event type through, unfiltered.
        listener.onReceivedEvent(eventType, bundle)
    }

    // Events 1000, 1002 and 1011 are not passed on to the primary listener
    private fun dispatchFilteredEvent(listener: OnFennoNoReceivedEventListener, eventType: Int, bundle: Bundle?) {
        // Example: event 1001 reaches the listener, while 1002 does not.
        if (1000 != eventType &&
            1002 != eventType &&
            1011 != eventType) {
            listener.onReceivedEvent(eventType, bundle)
        }
    }
}
