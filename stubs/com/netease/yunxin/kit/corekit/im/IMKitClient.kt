// Stand-in for the kit's corekit-im library (not served): the signed-in IM account.
package com.netease.yunxin.kit.corekit.im

import com.netease.nimlib.sdk.ImServer

object IMKitClient {
    @JvmStatic
    fun account(): String? = ImServer.account().ifEmpty { null }
}
