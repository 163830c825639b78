/*
 * Wraps another event, adding the user id and network type while borrowing its id and priority.
 */
package com.netease.yunxin.kit.corekit.report

class ModuleUserEvent(
    val moduleInfo: ModuleInfo,
    private val userId: String?,
    private val event: Event
) : Event {

    /**
     * Captured at construction, not when the map is built.
     */
    private val networkType = NetworkTypeProvider.getNetworkType()

    val appKey get() = moduleInfo.appKey

    override fun toMap(): Map<String, Any> {
        return buildMap {
            putIfNotEmpty("userId", userId)
            put("networkType", networkType)
            // Later puts overwrite earlier ones, so module keys beat event keys, which beat userId
            // and networkType.
            putAll(event.toMap())
            putAll(moduleInfo.toMap())
        }
    }

    override val eventId: String
        get() = event.eventId

    override val priority: EventPriority
        get() = event.priority
}
