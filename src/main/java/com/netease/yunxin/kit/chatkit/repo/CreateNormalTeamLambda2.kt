/*
 * Suspending identity function that returns its CreateTeamResult argument, null included,
 * unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.CreateTeamResult

internal suspend fun createNormalTeamLambda2(it: CreateTeamResult?) = it
