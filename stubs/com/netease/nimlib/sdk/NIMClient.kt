// Stand-in for the NIM SDK (v9-era API, not served): hands out the services of the in-process IM server.
package com.netease.nimlib.sdk

object NIMClient {
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T = clazz.cast(ImServer)

    @JvmStatic
    fun getSDKVersion(): String = "9.0.0-stand-in"
}
