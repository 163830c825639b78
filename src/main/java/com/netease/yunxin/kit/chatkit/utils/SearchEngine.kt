package com.netease.yunxin.kit.chatkit.utils

/**
 * Local text search
 */
class SearchEngine {
    /** The range of key's first occurrence in text, ignoring case; null when text is null or lacks it. */
    fun searchText(text: String?, key: String): IntRange? {
        if (text == null || key.isEmpty()) return null
        val start = text.indexOf(key, ignoreCase = true)
        return if (start < 0) null else start until start + key.length
    }
}
