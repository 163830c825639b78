/*
 * Supplies the IM and RTC SDK version strings as event properties. Both are looked up by
 * reflection once, on first use, and the map is cached.
 */
package com.netease.yunxin.kit.corekit.report

import com.netease.nimlib.sdk.NIMClient

internal object SDKVersionsProvider : EventPropertyProvider {
  private val sdkVersions: Map<String, String> by lazy {
    mapOf("imVersion" to getIMVersion(), "nertcVersion" to getRTCVersion())
  }

  private const val IMClassName = "com.netease.nimlib.sdk.NIMClient"
  private const val IMMethodName = "getSDKVersion"

  internal fun getIMVersion(): String {
    return try {
      // Calls the static getSDKVersion method. Any exception or null result gives an empty string.
      Class.forName(IMClassName).getDeclaredMethod(IMMethodName).invoke(null)?.toString() ?: ""
    } catch (e: Exception) {
      ""
    }
  }

  private const val RTCClassName = "com.netease.lava.nertc.sdk.NERtc"
  private const val RTCMethodName = "version"
  private const val RTCFieldName = "versionName"

  internal fun getRTCVersion(): String {
    return try {
      val ret = Class.forName(RTCClassName).getDeclaredMethod(RTCMethodName).invoke(null)
      // The object returned by version() holds the string in its versionName field.
      val t = ret?.javaClass?.getDeclaredField(RTCFieldName)?.get(ret)
      t?.toString() ?: ""
    } catch (e: Exception) {
      ""
    }
  }

  override fun provideProperties(): Map<String, Any> {
    return sdkVersions
  }
}
