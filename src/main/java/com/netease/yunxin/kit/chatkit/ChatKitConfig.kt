package com.netease.yunxin.kit.chatkit

/**
 * Chat kit settings
 */
class ChatKitConfig private constructor() {
    /** Whether conversations may be stuck to the top of the list. */
    var isUseStickTop: Boolean = true

    companion object {
        private val instance = ChatKitConfig()

        @JvmStatic
        fun getInstance(): ChatKitConfig = instance
    }
}
