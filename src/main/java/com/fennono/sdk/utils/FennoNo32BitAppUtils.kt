/*
 * Turns the extras on an Activity's intent into install, launch or uninstall jobs for packages
 * handled through GmObject and CalviTia, and reports each result over a binder callback. Each
 * handle method reads its extras and the binder from the "callback" bundle on the calling thread,
 * then submits installApk, launchPackage or uninstallPackage to the shared single-thread executor,
 * so queued jobs run one at a time in submission order. Both install and launch pass their APK
 * path through resolveApkPath first. installApk and uninstallPackage always finish the Activity,
 * while launchPackage finishes it only when its fallback install fails.
 */
package com.fennono.sdk.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.RemoteException
import androidx.core.content.FileProvider
import com.fennono.sdk.GmObject
import com.fennono.sdk.IExtInstallCallback
import com.fennono.sdk.IExtLaunchCallback
import com.fennono.sdk.IExtUnInstallCallback
import com.fennono.sdk.ext.Ext
import com.fennono.sdk.log.FennoNoLog
import com.fennono.sdk.model.AppItemEnhance
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.context.HostContext
import com.calvitia.sdk.utils.GsonUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlin.text.isBlank

object FennoNo32BitAppUtils {
    /**
     * 处理安装意图
     */
    @SuppressLint("Recycle")
    @Throws(RemoteException::class)
    fun handleInstallIntent(activity: Activity) {
        // Jobs from all three handlers share this one worker thread, so a slow install delays any
        // launch or uninstall queued after it.
        val executorService = FennoNoExecutorService.instance
        // When the "mPath" extra is missing, the method does nothing at all: no callback is made
        // and the Activity is not finished.
        val mPath = activity.intent.getStringExtra("mPath")
        mPath?.let {
            val hostPackageName = activity.intent.getStringExtra("hostPackageName") ?: ""
            val mSourceApkPath = activity.intent.getStringExtra("mSourceApkPath") ?: ""

            // The Ref holder carries the callback into the submitted job. It stays null when the
            // bundle or binder is absent, and every later ?. call then reports nothing.
            val callback = Ref.ObjectRef<IExtInstallCallback?>()
            val bd = activity.intent.getBundleExtra("callback")
            bd?.getBinder("callback")?.let { binder ->
                callback.element = IExtInstallCallback.Stub.asInterface(binder)
            }

            // A blank path is rejected on the calling thread: the failure is reported with a null
            // item, and the Activity finishes without queueing any work.
            if (it.isBlank()) {
                callback.element?.onInstall(
                    null,
                    "安装路径为空！"
                )
                activity.finish()
                return
            }
            // Starts empty. installApk writes the installed package name into this holder, but
            // nothing here reads it back.
            val packageName = Ref.ObjectRef<String?>()
            packageName.element = ""

            // The raw mPath is passed on, and installApk may swap it for a copied file through
            // resolveApkPath.
            executorService.submit {
                installApk(
                    mPath,
                    activity,
                    packageName,
                    callback,
                    hostPackageName,
                    mSourceApkPath,
                )
            }
        }
    }

    /**
     * 处理启动意图
     */
    fun handleLaunchIntent(activity: Activity) {
        val executorService = FennoNoExecutorService.instance
        // The extra holds an AppItemEnhance as JSON. When it is absent, nothing happens.
        val mAppItem = activity.intent.getStringExtra("mAppItem")
        mAppItem?.let {
            val item = GsonUtils.fromJson(mAppItem, AppItemEnhance::class.java)
            val callback = Ref.ObjectRef<IExtLaunchCallback?>()
            val bd = activity.intent.getBundleExtra("callback")
            bd?.getBinder("callback")?.let { binder ->
                callback.element = IExtLaunchCallback.Stub.asInterface(binder)
            }
            // When the JSON parses to null, the Activity finishes without any callback, unlike the
            // blank-path case on install.
            if (item == null) {
                activity.finish()
                return
            }
            val packageName = item.packageName
            executorService.submit {
                launchPackage(
                    packageName,
                    callback,
                    activity,
                )
            }
        }
    }

    /**
     * 处理卸载意图
     */
    @Throws(RemoteException::class)
    fun handleUninstallIntent(activity: Activity) {
        val executorService = FennoNoExecutorService.instance
            // Follows the same pattern as install: a missing extra means nothing happens, and a
            // blank name is reported through onUninstallStarted with a message.
            val mPackageName = activity.intent.getStringExtra("mPackageName")
            mPackageName?.let {
                val callback = Ref.ObjectRef<IExtUnInstallCallback?>()
                val bd = activity.intent.getBundleExtra("callback")
                bd?.getBinder("callback")?.let { binder ->
                    callback.element = IExtUnInstallCallback.Stub.asInterface(binder)
                }

                if (it.isBlank()) {
                    callback.element?.onUninstallStarted(
                        "卸载包名为空！"
                    )
                    activity.finish()
                    return
                }
                executorService.submit {
                    uninstallPackage(
                        mPackageName,
                        callback,
                        activity,
                    )
                }
            }
    }

    /**
     * 安装APK文件
     */
    fun installApk(
        mPath: String,
        activity: Activity,
        packageName: Ref.ObjectRef<String?>,
        callback: Ref.ObjectRef<IExtInstallCallback?>,
        hostPackageName: String,
        mSourceApkPath: String,
    ) {
        // Shadows the parameter with either the original string or the path of a private copy.
        val mPath = resolveApkPath(mPath, activity)
        val install = GmObject.installPackageWithConfig(mPath, null)
        if (install.isSucceed) {
            // 安装包成功
            packageName.element = install.data.getString("package_name") ?: ""
            val packageInfo: PackageInfo = CalviTia.get().getPackageInfo(packageName.element, 0)
            val packageManager: PackageManager = HostContext.getApplicationContext().packageManager
            val item = SampleUtils.createAppItem(packageManager, packageInfo)
            if (item == null) {
                callback.element?.onInstall(
                    null, "生成AppItem异常!"
                )
            } else {
                // The icon file is exposed to hostPackageName as a content Uri with read-only
                // permission, and the Uri string goes back as the callback's second argument.
                item.iconExtUri = item.iconUri
                val uri: Uri = FileProvider.getUriForFile(
                    activity, Ext.fileProviderAuthority, File(item.iconUri)
                )
                activity.grantUriPermission(
                    hostPackageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // apkPath records the caller's source path, not the path that was actually
                // installed, which may be a copy.
                item.lastUpdateTime = packageInfo.lastUpdateTime
                item.isExt32 = true
                item.apkPath = mSourceApkPath
                callback.element?.onInstall(GsonUtils.toJson(item), uri.toString())
            }
            activity.finish()
        } else {
            // 安装包失败
            callback.element?.onInstall(null, install.message.toString())
            activity.finish()
        }
    }


    /**
     * 启动包名对应的应用
     */
    fun launchPackage(
        packageName: String,
        callback: Ref.ObjectRef<IExtLaunchCallback?>,
        activity: Activity,
    ) {
        // For an installed package, a running one is brought to the front and any other is
        // started. Both cases report onLaunchStarted and leave the Activity open.
        if (CalviTia.get().isPackageInstalled(packageName)) {
            // 已安装
            if (CalviTia.get().isPackageRunning(packageName)) {
                CalviTia.get().frontActivity(packageName)
            } else {
                CalviTia.get().startPackage(packageName)
            }
            callback.element?.onLaunchStarted()
        } else {
            // 未安装，先安装，再启动
            val intent = activity.intent
            // The APK path comes from the Activity's intent under "mApkPath", not from the parsed
            // item.
            val mApkPath = intent.getStringExtra("mApkPath")
            if (mApkPath != null) {
                val mPath = resolveApkPath(mApkPath, activity)
                val install = GmObject.installPackageWithConfig(mPath, null)
                if (install.isSucceed) {
                    CalviTia.get().startPackage(packageName)
                    callback.element?.onLaunchStarted()
                } else {
                    // This is the only path in launchPackage that finishes the Activity, and it
                    // finishes before onLaunchFinished is sent.
                    activity.finish()
                    callback.element?.onLaunchFinished()
                }
            } else {
                // 尝试直接启动
                CalviTia.get().startPackage(packageName)
                callback.element?.onLaunchStarted()
            }
        }
    }

    /**
     * 卸载包名对应的应用
     */
    fun uninstallPackage(
        packageName: String,
        callback: Ref.ObjectRef<IExtUnInstallCallback?>,
        activity: Activity,
    ) {
        if (CalviTia.get().isPackageInstalled(packageName)) {
            // 已安装
            if (CalviTia.get().removePackage(packageName)) {
                callback.element?.onUninstallFinished(packageName)
            } else {
                // A failed removal is reported through onUninstallStarted with a message, the same
                // call used for a blank package name.
                callback.element?.onUninstallStarted(
                    "安装失败！"
                )
            }
            activity.finish()
        } else {
            // 未安装
            callback.element?.onUninstallFinished(packageName)
            val file = File(
                HostContext.getApplicationContext().cacheDir.absolutePath + File.separator + "icon_cache",
                "$packageName.png"
            )
            file.delete()
            activity.finish()
        }
    }


    /**
     * 路径不可读时按Uri打开并复制到私有目录，返回可用的APK路径
     */
    fun resolveApkPath(mApkPath: String, activity: Activity): String {
        // A readable file path is returned unchanged. Otherwise the string is parsed as a Uri and
        // opened through the ContentResolver.
        if (!File(mApkPath).canRead()) {
            try {
                val fileUri = Uri.parse(mApkPath)
                val pfd = activity.contentResolver.openFileDescriptor(fileUri, "r")
                    ?: return mApkPath
                pfd.use { fd ->
                    FileInputStream(fd.fileDescriptor).use { fis ->
                        val file = File(activity.filesDir, "${System.currentTimeMillis()}.apk")
                        if (file.exists()) {
                            file.delete()
                        }
                        file.createNewFile()
                        FileOutputStream(file).use { fos ->
                            val buffer = ByteArray(5 * 1024)
                            var read: Int
                            while ((fis.read(buffer)).also { read = it } != -1) {
                                fos.write(buffer, 0, read)
                            }
                            fos.flush()
                        }
                        // The use blocks close the streams and the descriptor before the copy's
                        // path is returned.
                        return file.absolutePath
                    }
                }
            } catch (e: Exception) {
                FennoNoLog.logDebug(">>>>>>>>>>>>>>重新安装已经卸载的应用 ${e.message}")
            }
        }
        return mApkPath
    }

}
