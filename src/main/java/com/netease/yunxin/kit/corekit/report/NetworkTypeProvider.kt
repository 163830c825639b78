/*
 * Maps the NetworkUtils network type to fixed labels, and any unlisted type becomes "UNKNOWN".
 */
package com.netease.yunxin.kit.corekit.report

import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.common.utils.NetworkUtils.NetworkType.*

object NetworkTypeProvider: EventPropertyProvider {
    fun getNetworkType(): String {
        return when (NetworkUtils.getNetworkType()) {
            NETWORK_ETHERNET -> "ETHERNET"
            NETWORK_WIFI -> "WIFI"
            NETWORK_5G -> "5G"
            NETWORK_4G -> "4G"
            NETWORK_3G -> "3G"
            NETWORK_2G -> "2G"
            NETWORK_VPN -> "VPN"
            NETWORK_NO -> "NONE"
            else -> "UNKNOWN"
        }
    }

    // Queried fresh on every call, unlike the cached application and device properties.
    override fun provideProperties(): Map<String, Any> {
        return mapOf("networkType" to getNetworkType())
    }
}
