package com.netease.yunxin.kit.corekit.report

/**
 * A kit module that reports: its name (the component of the report strategy), version and appKey.
 */
data class ModuleInfo(val moduleName: String, val moduleVersion: String, val appKey: String? = null) {
    fun toMap(): Map<String, Any> = buildMap {
        put("component", moduleName)
        put("version", moduleVersion)
        putIfNotEmpty("appKey", appKey)
    }
}
