/*
 * Returns a Void? result unchanged, through a suspend function and a ChatRepoFetch lambda.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun setTeamNotifyResult(data: Void?) = data

internal val setTeamNotifyResult: ChatRepoFetch<Void?, Void?> = { it }
