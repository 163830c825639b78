/*
 * Predicate that keeps a friend only when its account does not appear in the given list of blocked
 * accounts.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.corekit.im.model.FriendInfo

internal class FriendNotBlacklisted(blackAccountList: List<String>) : (FriendInfo) -> Boolean {

    private val blackAccountList = blackAccountList

    override fun invoke(it: FriendInfo): Boolean {
        // Each call scans the whole list, so filtering costs grow with its size.
        return !blackAccountList.contains(it.account)
    }
}
