package com.netease.yunxin.kit.chatkit.repo

/**
 * Void? admits only null, so this returns null once the call completes.
 */
internal suspend fun removeStickTopResult(data: Void?) = data
