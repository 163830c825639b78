/*
 * Returns the given team creation result itself, and passes null through unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.CreateTeamResult

internal fun quickCreateTeamResult(result: CreateTeamResult?) = result
