package com.netease.yunxin.kit.chatkit.repo

/** Maps a provider's result to what a repository hands to its callback. */
typealias ChatRepoFetch<A, B> = suspend (A) -> B
