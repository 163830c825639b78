// Stand-in for the kit's common library (not served): the kind of the active network.
package com.netease.yunxin.kit.common.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

object NetworkUtils {
    enum class NetworkType {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_VPN,
        NETWORK_UNKNOWN, NETWORK_NO
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkType(): NetworkType {
        val manager = XKitUtils.getApplicationContext().getSystemService(ConnectivityManager::class.java)
        val caps = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.NETWORK_NO
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.NETWORK_VPN
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> when (manager.activeNetworkInfo?.subtype) {
                TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G
                TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NETWORK_4G
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B -> NetworkType.NETWORK_3G
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT -> NetworkType.NETWORK_2G
                else -> NetworkType.NETWORK_UNKNOWN
            }
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }
}
