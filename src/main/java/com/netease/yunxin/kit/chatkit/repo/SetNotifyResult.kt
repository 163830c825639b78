/*
 * Suspend function that hands back its Void? argument as it came.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun setNotifyResult(data: Void?) = data
