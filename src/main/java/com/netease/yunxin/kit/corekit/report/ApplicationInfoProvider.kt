/*
 * Supplies the app's package name, label and version name as event properties. They are read once
 * on first access and reused afterwards.
 */
package com.netease.yunxin.kit.corekit.report

import com.netease.yunxin.kit.common.utils.XKitUtils

object ApplicationInfoProvider : EventPropertyProvider {
    /**
     * Lazy, so the application context from XKitUtils must be available before the first call. A
     * missing versionName is stored as an empty string.
     */
    private val applicationInfo by lazy {
        val context = XKitUtils.getApplicationContext()
        val packageName = context.packageName
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        buildMap<String, Any> {
            put("packageId", packageName)
            put("appName", context.applicationInfo.loadLabel(packageManager).toString())
            put("appVer", packageInfo.versionName ?: "")
        }
    }

    override fun provideProperties(): Map<String, Any> {
        return applicationInfo
    }
}
