// Stand-in for the NIM SDK (v9-era API, not served): team constants.
package com.netease.nimlib.sdk.team.constant

enum class TeamTypeEnum { Normal, Advanced }

enum class TeamMemberType { Normal, Owner, Manager }

enum class TeamMessageNotifyTypeEnum { All, Manager, Mute }
