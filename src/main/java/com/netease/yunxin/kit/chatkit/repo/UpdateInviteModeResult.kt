/*
 * Identity mapping. The Void? input, typically null, passes straight through untouched.
 */
package com.netease.yunxin.kit.chatkit.repo

internal val updateInviteModeResult: ChatRepoFetch<Void?, Void?> = { it }
