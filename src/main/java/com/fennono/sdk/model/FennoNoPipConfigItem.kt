package com.fennono.sdk.model

/**
 * One picture-in-picture setting, for the Android version targetVersion ("" for every version).
 * hookPauseMethods is a ";"-separated list of method names of hookPauseClass.
 */
class FennoNoPipConfigItem(
    var targetVersion: String = "",
    var timeMillis: Long = 0,
    var exactlyViewName: String = "",
    var pipMode: Int = 0,
    var scale: Int = 0,
    var isFixed: Boolean = true,
    var isHookPause: Boolean = false,
    var hookPauseClass: String = "",
    var hookPauseMethods: String = ""
)
