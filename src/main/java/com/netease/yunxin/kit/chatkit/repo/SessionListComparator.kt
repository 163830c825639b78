/*
 * Sorts ConversationInfo entries in three steps: the null checks come first, then the isStickTop
 * flag, then the time field, and each step is reached only when the one before it ties.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.model.ConversationInfo

import java.util.Comparator

// Sticky conversations first, then newest first; null entries go last.
class SessionListComparator : Comparator<ConversationInfo?> {

    override fun compare(conversation1: ConversationInfo?, conversation2: ConversationInfo?): Int {
        if (conversation1 == null) {
            return 1
        }
        if (conversation2 == null) {
            return -1
        }
        if (conversation1.isStickTop == conversation2.isStickTop) {

            // The times are Long values, so for example 200 minus 100 gives 100, which is greater
            // than zero, and conversation1 sorts first (-1).
            val time = conversation1.time - conversation2.time
            if (time == 0L) {
                return 0
            } else if (time > 0) {
                return -1
            } else {
                return 1
            }
        } else {
            // When the flags differ, the non-sticky side sorts after the sticky one.
            return if (!conversation1.isStickTop) {
                1
            } else {
                -1
            }
        }
    }
}
