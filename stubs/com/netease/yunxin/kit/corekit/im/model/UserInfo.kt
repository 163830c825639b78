// Stand-in for the kit's corekit-im library (not served): a user's public profile.
package com.netease.yunxin.kit.corekit.im.model

data class UserInfo(val account: String, val name: String?, val avatar: String?)
