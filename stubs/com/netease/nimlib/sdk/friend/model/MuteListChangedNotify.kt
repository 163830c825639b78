// Stand-in for the NIM SDK (v9-era API, not served): a P2P mute change.
package com.netease.nimlib.sdk.friend.model

class MuteListChangedNotify(val account: String, val isMute: Boolean)
