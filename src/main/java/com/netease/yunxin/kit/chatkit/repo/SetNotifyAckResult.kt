/*
 * Returns the given Void? result unchanged from a suspend function.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun setNotifyAckResult(data: Void?) = data
