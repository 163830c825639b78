// Stand-in for the kit's corekit library (not served): an id for this install, made once and kept.
package com.netease.yunxin.kit.corekit

import android.content.Context
import com.netease.yunxin.kit.common.utils.XKitUtils
import java.util.UUID

object XKitDeviceId {
    val value: String by lazy {
        val prefs = XKitUtils.getApplicationContext().getSharedPreferences("xkit_device", Context.MODE_PRIVATE)
        prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }
}
