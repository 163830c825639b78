/*
 * Returns a Void? result unchanged, through both a suspend function and a lambda.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun removeStickTopResult(data: Void?) = data

internal val removeStickTopResult: ChatRepoFetch<Void?, Void?> = { it }
