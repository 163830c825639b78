/*
 * Suspending identity function that returns its nullable Void argument without processing.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun agreeTeamApplyLambda(it: Void?) = it
