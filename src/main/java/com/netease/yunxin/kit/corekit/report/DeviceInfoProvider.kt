/*
 * Supplies device properties built lazily once and cached: a device id, the model, the
 * manufacturer, the OS release and a fixed "Android" platform.
 */
package com.netease.yunxin.kit.corekit.report

import android.os.Build
import com.netease.yunxin.kit.corekit.XKitDeviceId

object DeviceInfoProvider : EventPropertyProvider {
    private val deviceInfo by lazy {
        buildMap<String, String> {
            put("deviceId", XKitDeviceId.value)
            put("model", Build.MODEL)
            put("manufacturer", Build.MANUFACTURER)
            put("osVer", Build.VERSION.RELEASE)
            put("platform", "Android")
        }
    }

    override fun provideProperties(): Map<String, Any> {
        return deviceInfo
    }
}
