/*
 * Identity mapping. The Void? value is returned as received, with no conversion.
 */
package com.netease.yunxin.kit.chatkit.repo

internal val updateMemberNickResult: ChatRepoFetch<Void?, Void?> = { it }
