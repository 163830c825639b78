package com.netease.yunxin.kit.chatkit.model

/**
 * A chat message as the kit's message list holds it.
 */
class IMMessageInfo
