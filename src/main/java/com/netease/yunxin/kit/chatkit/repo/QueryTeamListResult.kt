/*
 * Returns the given team list itself, and passes null through unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.Team

internal fun queryTeamListResult(list: List<out Team>?) = list
