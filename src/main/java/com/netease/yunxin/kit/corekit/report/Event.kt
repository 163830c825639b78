package com.netease.yunxin.kit.corekit.report

/**
 * A reporting event: its id, its priority and its fields.
 */
interface Event {
    val eventId: String
    val priority: EventPriority

    fun toMap(): Map<String, Any>
}

enum class EventPriority { LOW, NORMAL, HIGH }

/** Gives fields that every report carries. */
interface EventPropertyProvider {
    fun provideProperties(): Map<String, Any>
}

fun MutableMap<String, Any>.putIfNotNull(key: String, value: Any?) {
    if (value != null) put(key, value)
}

fun MutableMap<String, Any>.putIfNotEmpty(key: String, value: String?) {
    if (!value.isNullOrEmpty()) put(key, value)
}
