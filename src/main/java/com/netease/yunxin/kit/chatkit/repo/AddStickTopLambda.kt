/*
 * Suspending pass-through that hands back the given stick-top session info, null included.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo

internal suspend fun addStickTopLambda(info: StickTopSessionInfo?) = info
