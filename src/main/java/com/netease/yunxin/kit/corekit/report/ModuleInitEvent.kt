/*
 * Builds an "init" report from module info.
 */
package com.netease.yunxin.kit.corekit.report

class ModuleInitEvent(
    private val defaultAppKey: String,
    private val moduleInfo: ModuleInfo
) : Event {

    override val eventId: String = "init"
    override val priority: EventPriority = EventPriority.NORMAL

    override fun toMap(): Map<String, Any> {
        return buildMap {
            putAll(moduleInfo.toMap())
            val testAppKey = moduleInfo.appKey
            // Written after putAll, so it overrides any appKey from the module map. The module's
            // own key wins when non-empty, otherwise the default is used.
            put("appKey", if (testAppKey.isNullOrEmpty()) defaultAppKey else testAppKey)

            put("reportType", "init")
            put("platform", "Android")
            // The timestamp is taken each time toMap runs, not when the event is built.
            put("timeStamp", System.currentTimeMillis())
        }
    }
}
