package com.fennono.sdk.model

/**
 * The picture-in-picture settings, each a list of per-Android-version items (FennoNoPipManager
 * picks the one for this version).
 */
class FennoNoPipConfig(
    var delayResume: List<FennoNoPipConfigItem> = emptyList(),
    var exactlyViewName: List<FennoNoPipConfigItem> = emptyList(),
    var surfaceViewHook: List<FennoNoPipConfigItem> = emptyList(),
    var pipMode: List<FennoNoPipConfigItem> = emptyList(),
    var webScale: List<FennoNoPipConfigItem> = emptyList(),
    var fixedSize: List<FennoNoPipConfigItem> = emptyList()
)
