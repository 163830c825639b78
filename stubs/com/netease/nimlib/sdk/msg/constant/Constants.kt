// Stand-in for the NIM SDK (v9-era API, not served): message constants.
package com.netease.nimlib.sdk.msg.constant

enum class SessionTypeEnum { P2P, Team }

enum class DeleteTypeEnum(val value: Int) { LOCAL(0), REMOTE(1), LOCAL_AND_REMOTE(2) }
